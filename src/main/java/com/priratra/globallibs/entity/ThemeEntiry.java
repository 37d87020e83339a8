package com.priratra.globallibs.entity;

import com.priratra.globallibs.base.BaseEntity;

/**
 * A design theme for AI presentations, from /aippt/ThemeList.
 */
public final class ThemeEntiry extends BaseEntity {
    public String id;
    public String name;
    public String thumbnail;

}
