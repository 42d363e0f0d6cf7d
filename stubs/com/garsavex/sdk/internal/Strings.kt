// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.Strings (SDK not served): the
// texts of its screens, read from the vrff_* string resources of the session's locale.
package com.garsavex.sdk.internal

import android.content.Context
import com.rush.mx.rb.R

class Strings(private val context: Context) {
    private fun text(id: Int, vararg args: Any): CharSequence = context.getString(id, *args)

    fun closeButtonDescription() = text(R.string.vrff_close)
    fun noSignalTitle() = text(R.string.vrff_no_signal_title)
    fun noSignalMessage() = text(R.string.vrff_no_signal_message)

    fun introTitle() = text(R.string.vrff_intro_title)
    fun introTitleAlternative() = text(R.string.vrff_intro_title_alternative)
    fun introSubtitle() = text(R.string.vrff_intro_subtitle)
    fun introDescription() = text(R.string.vrff_intro_description)
    fun introNote() = text(R.string.vrff_intro_note)
    fun documentHint() = text(R.string.vrff_document_hint)
    fun documentHintExtended() = text(R.string.vrff_document_hint_extended)
    fun introLinkSentence(link: String) = text(R.string.vrff_intro_link_sentence, link)
    fun introLinkText() = text(R.string.vrff_intro_link_text)
    fun introStepOne() = text(R.string.vrff_intro_step_one)
    fun introStepTwo() = text(R.string.vrff_intro_step_two)
    fun introStepThree() = text(R.string.vrff_intro_step_three)
    fun introStepThreeVariant() = text(R.string.vrff_intro_step_three_variant)
    fun introStepThreeAlternate() = text(R.string.vrff_intro_step_three_alternate)
    fun introStepThreeAlternateVariant() = text(R.string.vrff_intro_step_three_alternate_variant)
    fun shortIntroStepOne() = text(R.string.vrff_short_intro_step_one)
    fun shortIntroStepTwo() = text(R.string.vrff_short_intro_step_two)
    fun paymentPlan(plan: String) = text(R.string.vrff_payment_plan, plan)
    fun paymentPlanAlternative(plan: String) = text(R.string.vrff_payment_plan_alternative, plan)
    fun languageLabel() = text(R.string.vrff_language)

    fun consentHeadline() = text(R.string.vrff_consent_headline)
    fun consentTitle() = text(R.string.vrff_consent_title)
    fun consentDescription() = text(R.string.vrff_consent_description)
    fun consentPrivacyText(link: String) = text(R.string.vrff_consent_privacy_text, link)
    fun consentAgreementText(button: String) = text(R.string.vrff_consent_agreement_text, button)
    fun consentPrivacyParagraph(link: String) = text(R.string.vrff_consent_privacy_paragraph, link)
    fun consentListHeader() = text(R.string.vrff_consent_list_header)
    fun consentListItem1() = text(R.string.vrff_consent_list_item1)
    fun consentListItem2() = text(R.string.vrff_consent_list_item2)
    fun consentListItem3() = text(R.string.vrff_consent_list_item3)
    fun consentPrimaryButton() = text(R.string.vrff_consent_primary_button)
    fun consentSecondaryButton() = text(R.string.vrff_consent_secondary_button)
    fun consentExtendedPrimaryButton() = text(R.string.vrff_consent_extended_primary_button)
    fun consentExtendedSecondaryButton() = text(R.string.vrff_consent_extended_secondary_button)
    fun privacyPolicy() = text(R.string.vrff_privacy_policy)
}
