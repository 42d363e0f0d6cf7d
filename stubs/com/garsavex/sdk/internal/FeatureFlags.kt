// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.FeatureFlags (SDK not served):
// the per-session switches of the intro screen.
package com.garsavex.sdk.internal

class FeatureFlags(
    private val simplifiedIntro: Boolean = false,
    private val shortIntro: Boolean = false,
    private val showIntroNote: Boolean = false,
    private val showDocumentHint: Boolean = false,
    private val extendedDocumentHint: Boolean = false,
    private val alternateStepThree: Boolean = false,
    private val stepThreeVariant: Boolean = false,
) {
    fun simplifiedIntro(): Boolean = simplifiedIntro
    fun shortIntro(): Boolean = shortIntro
    fun showIntroNote(): Boolean = showIntroNote
    fun showDocumentHint(): Boolean = showDocumentHint
    fun extendedDocumentHint(): Boolean = extendedDocumentHint
    fun alternateStepThree(): Boolean = alternateStepThree
    fun stepThreeVariant(): Boolean = stepThreeVariant
}
