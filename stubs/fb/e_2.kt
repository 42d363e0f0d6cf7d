// Stand-in for the ID-verification SDK's session result (obfuscated name fb.e_2; SDK not served):
// the status a session ended with and, for ERROR, why.
package fb

data class e_2(val a: b_2, val b: a_2?) {
    enum class b_2 { CANCELED, DONE, ERROR }

    enum class a_2 { SESSION_ERROR, UNKNOWN_ERROR }
}
