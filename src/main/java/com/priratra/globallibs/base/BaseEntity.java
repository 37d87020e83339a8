/*
 * Empty abstract marker base class; declares no fields or methods.
 */
package com.priratra.globallibs.base;

public abstract class BaseEntity {
}
