/*
 * Lists each selectable language with the id the settings store, the code the weather calls send
 * and the display locale. getCode and getLocale fall back to the device's first system locale, and
 * getLanguageName reads the shown name by position.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

import weather.widget.radar.storm.live.local.temperature.forecast.R;

/**
 * The app's languages in the order of R.array.languages (and of the language sheet's buttons).
 * The id is what the settings store, the code what the weather calls send; FOLLOW_SYSTEM takes
 * both locale and code from the device.
 */
public enum Language {

    /**
     * Only this constant has no code or locale, so only it reaches the fallbacks below.
     */
    FOLLOW_SYSTEM("follow_system", null, null),
    CHINESE("chinese", "zh_cn", new Locale("zh", "CN")),
    UNSIMPLIFIED_CHINESE("unsimplified_chinese", "zh_tw", new Locale("zh", "TW")),
    ENGLISH_US("english_america", "en", new Locale("en", "US")),
    ENGLISH_UK("english_britain", "en", new Locale("en", "GB")),
    ENGLISH_AU("english_australia", "en", new Locale("en", "AU")),
    TURKISH("turkish", "tr", new Locale("tr")),
    FRENCH("french", "fr", new Locale("fr")),
    RUSSIAN("russian", "ru", new Locale("ru")),
    GERMAN("german", "de", new Locale("de")),
    SERBIAN("serbian", "sr", new Locale("sr")),
    SPANISH("spanish", "es", new Locale("es")),
    ITALIAN("italian", "it", new Locale("it")),
    DUTCH("dutch", "nl", new Locale("nl")),
    HUNGARIAN("hungarian", "hu", new Locale("hu")),
    PORTUGUESE("portuguese", "pt", new Locale("pt")),
    PORTUGUESE_BR("portuguese_brazilian", "pt_br", new Locale("pt", "BR")),
    SLOVENIAN("slovenian", "sl", new Locale("sl", "SI")),
    ARABIC("arabic", "ar", new Locale("ar")),
    /**
     * Code and locale language are kept separately and can differ, as here and for KOREAN, so
     * neither should be derived from the other.
     */
    CZECH("czech", "cz", new Locale("cs")),
    POLISH("polish", "pl", new Locale("pl")),
    KOREAN("korean", "kr", new Locale("ko")),
    GREEK("greek", "el", new Locale("el")),
    JAPANESE("japanese", "ja", new Locale("ja"));

    private final String languageId;
    private final String code;
    private final Locale locale;

    Language(String languageId, String code, Locale locale) {
        this.languageId = languageId;
        this.code = code;
        this.locale = locale;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getCode() {
        // Falls back to the locale's language: a device set to en-US gives "en".
        return code != null ? code : getLocale().getLanguage();
    }

    public Locale getLocale() {
        // Resources.getSystem reflects the device setting, read on each call, not any locale
        // applied to the app's own resources.
        return locale != null ? locale : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public String getLanguageName(Context context) {
        // Indexes by ordinal, so a constant added without a matching array entry throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.languages)[ordinal()];
    }
}
