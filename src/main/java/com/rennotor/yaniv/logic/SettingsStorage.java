package com.rennotor.yaniv.logic;

import b.a.a.g;

import com.rennotor.yaniv.models.Settings;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SettingsStorage {
    /**
     * Writes the settings with Java serialization to a file named "settings". Any error is
     * ignored, so callers cannot tell whether the save happened.
     */
    public static synchronized void saveSettings(Settings settings) {
        try (FileOutputStream fileOut = new FileOutputStream(g.e.b() + "settings");
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(settings);
        } catch (Exception e) {
        }

    }

    /**
     * Returns null when the file cannot be read or deserialized.
     */
    public static Settings loadSettings() {
        b.a.a.r.a_2 fileHandle = g.e.c("settings");
        Object settings = null;

        try (InputStream fileIn = fileHandle.k();
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            settings = in.readObject();
        } catch (Exception e) {
        }

        return (Settings) settings;
    }

    public static boolean hasSettings() {
        return g.e.c("settings").a() ? true : false;
    }
}
