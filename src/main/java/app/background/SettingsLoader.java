/*
 * A final subclass of SettingsBase that declares no members of its own.
 */
package app.background;

public final class SettingsLoader extends SettingsBase {
}
