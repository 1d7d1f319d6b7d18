/*
 * Shows a bottom sheet of 24 radio buttons for choosing the app language, saves the choice in
 * AppSettings and passes the stored language's display name to the fragment that opened the sheet.
 * onAttach takes the target fragment as the listener, and onCreateView inflates the layout.
 * onViewCreated binds the buttons, checks the one matching the saved language, relabels them from
 * a string array and only then installs the change and cancel handlers. The change handler turns
 * the checked id back into a Language, stores it, notifies the listener, may show a saved message
 * and closes the sheet.
 */
package app.settings.pressure

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.Language
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.utils.OptionMapper
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ActivityMessages

/**
 * Four sequences must stay aligned by position: the buttons bound from R.id.rb1 to rb24, the
 * Language constants tested in both if-chains, and the labels taken from R.array.languages. Moving
 * one entry without the others shows one language's label on a button that saves another.
 */
class LanguageDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null until onAttach; because every use goes through ?., a null here only skips the
     * notification. A null targetFragment also makes the cast in onAttach throw.
     */
    private var listener: SettingsListener? = null
    /**
     * Filled in onViewCreated to find the saved language, then replaced by a fresh getOrCreate
     * result at the start of every change event.
     */
    private var languageSettings: AppSettings? = null

    /**
     * Every lateinit view below is assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException, so the handlers must not run before binding.
     */
    lateinit var rbFollowSystem: RadioButton
    lateinit var rbChinese: RadioButton
    lateinit var rbUnsimplifiedChinese: RadioButton
    lateinit var rbEnglishUs: RadioButton
    lateinit var rbEnglishUk: RadioButton
    lateinit var rbEnglishAu: RadioButton
    lateinit var rbTurkish: RadioButton
    lateinit var rbFrench: RadioButton
    lateinit var rbRussian: RadioButton
    lateinit var rbGerman: RadioButton
    lateinit var rbSerbian: RadioButton
    lateinit var rbSpanish: RadioButton
    lateinit var rbItalian: RadioButton
    lateinit var rbDutch: RadioButton
    lateinit var rbHungarian: RadioButton
    lateinit var rbPortuguese: RadioButton
    lateinit var rbPortugueseBr: RadioButton
    lateinit var rbSlovenian: RadioButton
    lateinit var rbArabic: RadioButton
    lateinit var rbCzech: RadioButton
    lateinit var rbPolish: RadioButton
    lateinit var rbKorean: RadioButton
    lateinit var rbGreek: RadioButton
    lateinit var rbJapanese: RadioButton
    /**
     * The group whose check() restores the saved choice and whose listener reports the ids of the
     * buttons above.
     */
    lateinit var languageGroup: RadioGroup
    /**
     * Bound from R.id.tvCancel; its click only closes the sheet.
     */
    lateinit var cancelView: ImageView

    /**
     * The fragment framework calls onAttach before onCreateView, so the listener is set before any
     * handler can be installed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The plain `as` cast makes onAttach throw ClassCastException whenever targetFragment is not
        // a SettingsListener.
        listener = targetFragment as SettingsListener
    }

    /**
     * Only inflates the layout; every view lookup waits for onViewCreated, where the view tree is
     * complete.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.bottomsheet_settings_appearance_language, container
        )
    }

    /**
     * Steps run in a fixed order: bind views, restore the saved choice, set labels, then attach
     * handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both !! operators make this throw if dialog or its window is null. dialog must therefore be
        // non-null by the time onViewCreated runs.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The nth button, counting from one, comes from R.id.rb(n) and is labeled from languages[n
        // - 1], so FOLLOW_SYSTEM is rb1 and index 0.
        rbFollowSystem = view.findViewById(R.id.rb1)
        rbChinese = view.findViewById(R.id.rb2)
        rbUnsimplifiedChinese = view.findViewById(R.id.rb3)
        rbEnglishUs = view.findViewById(R.id.rb4)
        rbEnglishUk = view.findViewById(R.id.rb5)
        rbEnglishAu = view.findViewById(R.id.rb6)
        rbTurkish = view.findViewById(R.id.rb7)
        rbFrench = view.findViewById(R.id.rb8)
        rbRussian = view.findViewById(R.id.rb9)
        rbGerman = view.findViewById(R.id.rb10)
        rbSerbian = view.findViewById(R.id.rb11)
        rbSpanish = view.findViewById(R.id.rb12)
        rbItalian = view.findViewById(R.id.rb13)
        rbDutch = view.findViewById(R.id.rb14)
        rbHungarian = view.findViewById(R.id.rb15)
        rbPortuguese = view.findViewById(R.id.rb16)
        rbPortugueseBr = view.findViewById(R.id.rb17)
        rbSlovenian = view.findViewById(R.id.rb18)
        rbArabic = view.findViewById(R.id.rb19)
        rbCzech = view.findViewById(R.id.rb20)
        rbPolish = view.findViewById(R.id.rb21)
        rbKorean = view.findViewById(R.id.rb22)
        rbGreek = view.findViewById(R.id.rb23)
        rbJapanese = view.findViewById(R.id.rb24)
        languageGroup = view.findViewById(R.id.radioGroup)
        cancelView = view.findViewById(R.id.tvCancel)
        // getOrCreate needs a live context; requireContext() throws if the fragment is not
        // attached.
        languageSettings = AppSettings.getOrCreate(requireContext())
        // Check the button of the currently saved language
        val currentLanguage = languageSettings?.getLanguage()!!.getLanguageName(context)
        // Matching compares display names from getLanguageName(context), not enum values. The first
        // equal name wins, and if the saved name matches none of the 24, no button is checked.
        if (currentLanguage == Language.FOLLOW_SYSTEM.getLanguageName(context)) {
            // With the saved language's name equal to the FOLLOW_SYSTEM name, rb1 is checked and
            // all 23 later comparisons are skipped, so two constants with the same display name
            // would always resolve to the earlier one.
            languageGroup.check(R.id.rb1)
        } else if (currentLanguage == Language.CHINESE.getLanguageName(context)) {
            languageGroup.check(R.id.rb2)
        } else if (currentLanguage == Language.UNSIMPLIFIED_CHINESE.getLanguageName(context)) {
            languageGroup.check(R.id.rb3)
        } else if (currentLanguage == Language.ENGLISH_US.getLanguageName(context)) {
            languageGroup.check(R.id.rb4)
        } else if (currentLanguage == Language.ENGLISH_UK.getLanguageName(context)) {
            languageGroup.check(R.id.rb5)
        } else if (currentLanguage == Language.ENGLISH_AU.getLanguageName(context)) {
            languageGroup.check(R.id.rb6)
        } else if (currentLanguage == Language.TURKISH.getLanguageName(context)) {
            languageGroup.check(R.id.rb7)
        } else if (currentLanguage == Language.FRENCH.getLanguageName(context)) {
            languageGroup.check(R.id.rb8)
        } else if (currentLanguage == Language.RUSSIAN.getLanguageName(context)) {
            languageGroup.check(R.id.rb9)
        } else if (currentLanguage == Language.GERMAN.getLanguageName(context)) {
            languageGroup.check(R.id.rb10)
        } else if (currentLanguage == Language.SERBIAN.getLanguageName(context)) {
            languageGroup.check(R.id.rb11)
        } else if (currentLanguage == Language.SPANISH.getLanguageName(context)) {
            languageGroup.check(R.id.rb12)
        } else if (currentLanguage == Language.ITALIAN.getLanguageName(context)) {
            languageGroup.check(R.id.rb13)
        } else if (currentLanguage == Language.DUTCH.getLanguageName(context)) {
            languageGroup.check(R.id.rb14)
        } else if (currentLanguage == Language.HUNGARIAN.getLanguageName(context)) {
            languageGroup.check(R.id.rb15)
        } else if (currentLanguage == Language.PORTUGUESE.getLanguageName(context)) {
            languageGroup.check(R.id.rb16)
        } else if (currentLanguage == Language.PORTUGUESE_BR.getLanguageName(context)) {
            languageGroup.check(R.id.rb17)
        } else if (currentLanguage == Language.SLOVENIAN.getLanguageName(context)) {
            languageGroup.check(R.id.rb18)
        } else if (currentLanguage == Language.ARABIC.getLanguageName(context)) {
            languageGroup.check(R.id.rb19)
        } else if (currentLanguage == Language.CZECH.getLanguageName(context)) {
            languageGroup.check(R.id.rb20)
        } else if (currentLanguage == Language.POLISH.getLanguageName(context)) {
            languageGroup.check(R.id.rb21)
        } else if (currentLanguage == Language.KOREAN.getLanguageName(context)) {
            languageGroup.check(R.id.rb22)
        } else if (currentLanguage == Language.GREEK.getLanguageName(context)) {
            languageGroup.check(R.id.rb23)
        } else if (currentLanguage == Language.JAPANESE.getLanguageName(context)) {
            languageGroup.check(R.id.rb24)
        }
        // Labels come from a resource array by index, separately from the names used for matching
        // above, so the visible text and getLanguageName may differ.
        var languages =
            requireContext().getResources().getStringArray(R.array.languages)
        // The array needs at least 24 entries; with fewer, one of these reads throws
        // ArrayIndexOutOfBoundsException while the sheet is being set up.
        rbFollowSystem.setText(languages[0])
        rbChinese.setText(languages[1])
        rbUnsimplifiedChinese.setText(languages[2])
        rbEnglishUs.setText(languages[3])
        rbEnglishUk.setText(languages[4])
        rbEnglishAu.setText(languages[5])
        rbTurkish.setText(languages[6])
        rbFrench.setText(languages[7])
        rbRussian.setText(languages[8])
        rbGerman.setText(languages[9])
        rbSerbian.setText(languages[10])
        rbSpanish.setText(languages[11])
        rbItalian.setText(languages[12])
        rbDutch.setText(languages[13])
        rbHungarian.setText(languages[14])
        rbPortuguese.setText(languages[15])
        rbPortugueseBr.setText(languages[16])
        rbSlovenian.setText(languages[17])
        rbArabic.setText(languages[18])
        rbCzech.setText(languages[19])
        rbPolish.setText(languages[20])
        rbKorean.setText(languages[21])
        rbGreek.setText(languages[22])
        // Setting text after check() leaves the checked state untouched, so relabeling cannot move
        // the selection.
        rbJapanese.setText(languages[23])
        // The listener is attached only after the initial check() above, so restoring the saved
        // choice does not run onLanguageChanged, save the language again, show the message or call
        // dismiss().
        languageGroup.setOnCheckedChangeListener(onLanguageChanged)
        // Both handler properties are initialized when the fragment object is constructed, so they
        // already hold values here even though they are declared further down.
        cancelView.setOnClickListener(onCancelClicked)
    }

    /**
     * Every check change saves immediately; there is no separate confirm step. Settings are
     * fetched again here rather than reusing the field. An id that matches no button, such as -1
     * from clearing the group, leaves the language unchanged but still notifies the listener and
     * calls dismiss().
     */
    private val onLanguageChanged: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { radioGroup: RadioGroup?, id: Int ->
            languageSettings = AppSettings.getOrCreate(requireContext())
            // The id is compared with getId() of each bound button, not with the R.id constants,
            // so the button list and this chain must agree. Tapping German gives the id of
            // rbGerman, the tenth test, which stores
            // OptionMapper.getLanguage(GERMAN.getLanguageId()).
            if (id == rbFollowSystem.getId()) {
                // The ?. skips the write if getOrCreate returned null; the !! in the listener call
                // below then throws.
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.FOLLOW_SYSTEM.getLanguageId()
                    )
                )
            } else if (id == rbChinese.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.CHINESE.getLanguageId()
                    )
                )
            } else if (id == rbUnsimplifiedChinese.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.UNSIMPLIFIED_CHINESE.getLanguageId()
                    )
                )
            } else if (id == rbEnglishUs.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.ENGLISH_US.getLanguageId()
                    )
                )
            } else if (id == rbEnglishUk.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.ENGLISH_UK.getLanguageId()
                    )
                )
            } else if (id == rbEnglishAu.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.ENGLISH_AU.getLanguageId()
                    )
                )
            } else if (id == rbTurkish.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.TURKISH.getLanguageId()
                    )
                )
            } else if (id == rbFrench.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.FRENCH.getLanguageId()
                    )
                )
            } else if (id == rbRussian.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.RUSSIAN.getLanguageId()
                    )
                )
            } else if (id == rbGerman.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.GERMAN.getLanguageId()
                    )
                )
            } else if (id == rbSerbian.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.SERBIAN.getLanguageId()
                    )
                )
            } else if (id == rbSpanish.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.SPANISH.getLanguageId()
                    )
                )
            } else if (id == rbItalian.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.ITALIAN.getLanguageId()
                    )
                )
            } else if (id == rbDutch.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.DUTCH.getLanguageId()
                    )
                )
            } else if (id == rbHungarian.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.HUNGARIAN.getLanguageId()
                    )
                )
            } else if (id == rbPortuguese.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.PORTUGUESE.getLanguageId()
                    )
                )
            } else if (id == rbPortugueseBr.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.PORTUGUESE_BR.getLanguageId()
                    )
                )
            } else if (id == rbSlovenian.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.SLOVENIAN.getLanguageId()
                    )
                )
            } else if (id == rbArabic.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.ARABIC.getLanguageId()
                    )
                )
            } else if (id == rbCzech.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.CZECH.getLanguageId()
                    )
                )
            } else if (id == rbPolish.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.POLISH.getLanguageId()
                    )
                )
            } else if (id == rbKorean.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.KOREAN.getLanguageId()
                    )
                )
            } else if (id == rbGreek.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.GREEK.getLanguageId()
                    )
                )
            } else if (id == rbJapanese.getId()) {
                languageSettings?.setLanguage(
                    OptionMapper.getLanguage(
                        Language.JAPANESE.getLanguageId()
                    )
                )
            }
            // The listener gets the name read back from the stored setting rather than the tapped
            // button's label, so it sees whatever setLanguage kept. Either !! throws if
            // getLanguage() or getLanguageName() returns null.
            listener?.onLanguageChanged(
                (languageSettings?.getLanguage()!!.getLanguageName(
                    context
                ))!!
            )
            // The saved message is shown only when requireActivity() is a GeoActivity; otherwise the save still
            // happens silently.
            if (requireActivity() is GeoActivity) {
                // requireActivity() is called again for the cast; both calls throw
                // IllegalStateException if the fragment has been detached.
                ActivityMessages.showMessage(
                    (requireActivity() as GeoActivity),
                    getString(R.string.dialog_simple_saved)
                )
            }
            // Runs after every handled change, so picking any button also ends with dismiss().
            dismiss()
        }

    /**
     * Cancel only calls dismiss(). A choice already made was saved by onLanguageChanged and is not
     * reverted here.
     */
    private val onCancelClicked = View.OnClickListener { view: View? -> dismiss() }
}
