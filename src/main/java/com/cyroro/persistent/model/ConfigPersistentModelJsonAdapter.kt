/*
 * Converts ConfigPersistentModel to and from a JSON object with twelve upper-case keys. fromJson
 * reads keys in any order and skips unknown ones. For each known key it stores the value and
 * clears one bit of a mask. If every key appeared it calls the plain constructor. Otherwise it
 * uses a cached reflective call to the Kotlin default-argument constructor, passing the mask so
 * that absent properties get their declared defaults. toJson writes every property under the same
 * key names, so what it writes reads back through the all-present branch.
 */
package com.cyroro.persistent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigPersistentModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfigPersistentModel>() {

    /**
     * The position in this list is both the index that selectName returns and the bit cleared
     * below: API at 0 is 0x1 and SUPPORTS_GOOGLE_SIGN_IN at 11 is 0x800. Reordering the keys means
     * changing the branches and the bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "API",
        "BASE_PASS",
        "BASE_USER",
        "BASE_URL",
        "CAGE_ABBREVIATION",
        "CAGE_CODE",
        "CLOUDFLARE_SERVICE_TOKEN",
        "LANGUAGE",
        "PORTAL_URL",
        "VERTICALS",
        "SUPPORT_URL",
        "SUPPORTS_GOOGLE_SIGN_IN")

    private val apiAdapter: JsonAdapter<ApiPersistentModel> =
        moshi.adapter(ApiPersistentModel::class.java, emptySet(), "api")

    /**
     * One adapter instance is shared by all seven String properties, not only basePassword.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "basePassword")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "cageCode")

    private val cloudflareServiceTokenAdapter: JsonAdapter<CloudflareServiceTokenPersistentModel> =
        moshi.adapter(CloudflareServiceTokenPersistentModel::class.java, emptySet(), "cloudflareServiceToken")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "verticals")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "supportsGoogleSignIn")

    /**
     * Filled on the first object that lacks a key and reused after that; concurrent first calls
     * may each perform the lookup, and the last write stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigPersistentModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ConfigPersistentModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ConfigPersistentModel {
        reader.beginObject()

        var api: ApiPersistentModel? = null
        var basePassword: String? = null
        var baseUser: String? = null
        var baseUrl: String? = null
        var cageAbbreviation: String? = null
        // Starts non-null because the reflective path passes it to a primitive int parameter,
        // where null could not be unboxed; its value is ignored whenever bit 0x20 stays set.
        var cageCode: Int? = 0
        var cloudflareServiceToken: CloudflareServiceTokenPersistentModel? = null
        var language: String? = null
        var portalUrl: String? = null
        var verticals: List<String>? = null
        var supportUrl: String? = null
        // Starts as false for the same unboxing reason, because the constructor takes a primitive
        // boolean parameter.
        var supportsGoogleSignIn: Boolean? = false
        // All bits start set; each branch clears its own bit, so a bit still set at the end marks
        // a key that never appeared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so that parsing continues at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Nested objects are decoded by their own adapters; a JSON null here throws
                    // rather than using the default ApiPersistentModel().
                    api = apiAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "api", "API", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    basePassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "basePassword", "BASE_PASS", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    baseUser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "baseUser", "BASE_USER", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "baseUrl", "BASE_URL", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    cageAbbreviation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cageAbbreviation", "CAGE_ABBREVIATION", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // A null CAGE_CODE throws, but a missing one leaves bit 0x20 set, so the
                    // default of 0 applies.
                    cageCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cageCode", "CAGE_CODE", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // As with API, a null token object throws, while a missing one falls back to
                    // the default CloudflareServiceTokenPersistentModel().
                    cloudflareServiceToken = cloudflareServiceTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cloudflareServiceToken", "CLOUDFLARE_SERVICE_TOKEN", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "language", "LANGUAGE", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    portalUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "portalUrl", "PORTAL_URL", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // A null list throws; a missing one leaves bit 0x200 set and yields the
                    // default empty list.
                    verticals = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "verticals", "VERTICALS", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    supportUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "supportUrl", "SUPPORT_URL", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    supportsGoogleSignIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "supportsGoogleSignIn", "SUPPORTS_GOOGLE_SIGN_IN", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }

        reader.endObject()

        // Holds only when all twelve low bits were cleared, meaning that every key was read with a
        // non-null value, so each cast below holds. Bits 12 and up stay set either way and match
        // 0xfff.inv().
        if (mask == 0xfff.inv()) {
            return ConfigPersistentModel(
                api = api as ApiPersistentModel,
                basePassword = basePassword as String,
                baseUser = baseUser as String,
                baseUrl = baseUrl as String,
                cageAbbreviation = cageAbbreviation as String,
                cageCode = cageCode as Int,
                cloudflareServiceToken = cloudflareServiceToken as CloudflareServiceTokenPersistentModel,
                language = language as String,
                portalUrl = portalUrl as String,
                verticals = verticals as List<String>,
                supportUrl = supportUrl as String,
                supportsGoogleSignIn = supportsGoogleSignIn as Boolean
            )
        } else {
            // The parameter types must list the twelve properties in declaration order, followed
            // by the int mask and the DefaultConstructorMarker class. javaPrimitiveType matches
            // the primitive int and boolean parameters, and List::class.java matches the erased
            // list type.
            val localConstructor: Constructor<ConfigPersistentModel> =
                this.constructorRef ?: ConfigPersistentModel::class.java.getDeclaredConstructor(
                    ApiPersistentModel::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    CloudflareServiceTokenPersistentModel::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // For example, a body with only API and CAGE_CODE clears 0x1 and 0x20. The other ten
            // bits stay set, so the constructor replaces those ten nulls and placeholders with
            // their declared defaults.
            return localConstructor.newInstance(
                api,
                basePassword,
                baseUser,
                baseUrl,
                cageAbbreviation,
                cageCode,
                cloudflareServiceToken,
                language,
                portalUrl,
                verticals,
                supportUrl,
                supportsGoogleSignIn,
                mask,
                // DefaultConstructorMarker
                null
            )
        }
    }

    /**
     * Writes all twelve keys in a fixed order, including values equal to their defaults, and uses
     * the same nested adapters that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value: ConfigPersistentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("API")
        apiAdapter.toJson(writer, value.api)
        writer.name("BASE_PASS")
        stringAdapter.toJson(writer, value.basePassword)
        writer.name("BASE_USER")
        stringAdapter.toJson(writer, value.baseUser)
        writer.name("BASE_URL")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("CAGE_ABBREVIATION")
        stringAdapter.toJson(writer, value.cageAbbreviation)
        writer.name("CAGE_CODE")
        intAdapter.toJson(writer, value.cageCode)
        writer.name("CLOUDFLARE_SERVICE_TOKEN")
        cloudflareServiceTokenAdapter.toJson(writer, value.cloudflareServiceToken)
        writer.name("LANGUAGE")
        stringAdapter.toJson(writer, value.language)
        writer.name("PORTAL_URL")
        stringAdapter.toJson(writer, value.portalUrl)
        writer.name("VERTICALS")
        stringListAdapter.toJson(writer, value.verticals)
        writer.name("SUPPORT_URL")
        stringAdapter.toJson(writer, value.supportUrl)
        writer.name("SUPPORTS_GOOGLE_SIGN_IN")
        booleanAdapter.toJson(writer, value.supportsGoogleSignIn)
        writer.endObject()
    }
}
