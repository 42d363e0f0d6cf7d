package app.settings;

import okhttp3.Request;

public final class SettingsWriter {
  public final Request.Builder editor;
  
  public SettingsWriter(Request.Builder editor) { this.editor = editor; }
  
  /**
   * Removes the key first, then adds the key with the value.
   */
  public final void writeSetting(String key, String value) {
    editor.removeHeader(key);
    editor.addHeader(key, value); 
  }
}
