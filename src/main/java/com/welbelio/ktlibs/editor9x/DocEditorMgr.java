/*
 * Singleton that chooses where the editor is served from. isDevelopMode mirrors AppUtil.isDebug,
 * and getHost returns the local development host in debug builds and the public editor domain
 * otherwise.
 */
package com.welbelio.ktlibs.editor9x;

import com.priratra.globallibs.AppUtil;

public final class DocEditorMgr {
   public static final DocEditorMgr INSTANCE = new DocEditorMgr();
   private static String editorInApp_force = "http://192.168.50.216/editor_web_9x/doceditor_inapp_9x.php";

   private DocEditorMgr() {
   }

   public final String getHost() {
      return this.isDevelopMode() ? "192.168.50.216" : "docs.editor.example";
   }

   public final boolean isDevelopMode() {
      if (!AppUtil.isDebug()) {
         return false;
      } else {
         return true;
      }
   }
}
