package app.settings;

import fh.z_2;

public final class SettingsWriter {
  public final z_2.a_2 editor;
  
  public SettingsWriter(z_2.a_2 editor) { this.editor = editor; }
  
  /**
   * Calls f with the key first, then a with the key and value.
   */
  public final void writeSetting(String key, String value) {
    editor.f(key);
    editor.a(key, value); 
  }
}
