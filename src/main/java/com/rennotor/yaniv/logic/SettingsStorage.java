/*
 * Persists a Settings object with Java serialization to a file named settings in libGDX local
 * storage, and reads it back the same way. Errors on both sides are swallowed, so a failed or
 * missing load returns null; hasSettings tells whether the file exists.
 */
package com.rennotor.yaniv.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import com.rennotor.yaniv.models.Settings;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SettingsStorage {
    public static synchronized void saveSettings(Settings settings) {
        // The path is built from the local storage root, so it names the same file that
        // Gdx.files.local reads.
        try (FileOutputStream fileOut = new FileOutputStream(Gdx.files.getLocalStoragePath() + "settings");
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(settings);
        } catch (Exception e) {
        }

    }

    public static Settings loadSettings() {
        FileHandle fileHandle = Gdx.files.local("settings");
        Object settings = null;

        try (InputStream fileIn = fileHandle.read();
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            settings = in.readObject();
        } catch (Exception e) {
        }

        return (Settings) settings;
    }

    public static boolean hasSettings() {
        return Gdx.files.local("settings").exists();
    }
}
