/*
 * Maps the GameAction JSON object to and from Action.Game.GameAction with Moshi. fromJson reads
 * keys into nullable locals and uses the bit mask mask0 to record which defaulted Boolean
 * properties were actually present. After endObject it picks a path: the plain constructor when
 * both Booleans arrived, otherwise Kotlin's defaults constructor, found by reflection and cached
 * in constructorRef. The five String keys from gameCode to gameMode are required, gameName and
 * gameMobileRatio may be null or absent, and toJson writes all nine keys in the order listed in
 * options.
 */
package com.cyroro.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Action_Game_GameActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Action.Game.GameAction>() {
  /**
   * A key's position here is the index matched in fromJson, from 0 for gameCode to 8 for
   * gameMobileRatio. The Boolean branches clear mask bits 6 and 7, which are the constructor
   * parameter positions of those two properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "gameCode",
      "gameProvider",
      "integrationProvider",
      "rgsProvider",
      "gameMode",
      "gameName",
      "gamePortrait",
      "gameLandscape",
      "gameMobileRatio"
  )

  /**
   * One non-null String adapter serves all five required String keys, so a JSON null for any of
   * them throws unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "gameCode"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "gameName"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
      Boolean::class.java,
      emptySet(),
      "gamePortrait"
  )

  @Volatile
  private var constructorRef: Constructor<Action.Game.GameAction>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(Action.Game.GameAction)"

  override fun fromJson(reader: JsonReader): Action.Game.GameAction {
    var gameCode: String? = null
    var gameProvider: String? = null
    var integrationProvider: String? = null
    var rgsProvider: String? = null
    var gameMode: String? = null
    var gameName: String? = null
    // false is only a placeholder. If the key is absent, the mask bit stays set and the defaults
    // constructor uses the declared default in place of this value.
    var gamePortrait: Boolean? = false
    var gameLandscape: Boolean? = false
    var gameMobileRatio: String? = null
    // mask0 starts with every bit set; clearing bit n records that constructor parameter n was
    // read from JSON.
    var mask0 = -1

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gameCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameCode",
            "gameCode", reader)

        1 -> gameProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameProvider",
            "gameProvider", reader)

        2 -> integrationProvider = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("integrationProvider", "integrationProvider", reader)

        3 -> rgsProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rgsProvider",
            "rgsProvider", reader)

        4 -> gameMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameMode",
            "gameMode", reader)

        5 -> {
          gameName = nullableStringAdapter.fromJson(reader)
        }

        6 -> {
          gamePortrait = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gamePortrait",
              "gamePortrait", reader)
          // Clears bit 6 (0x40) for gamePortrait; starting from -1 this gives 0xffffffbf.
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          gameLandscape = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameLandscape",
              "gameLandscape", reader)
          // Clears bit 7 (0x80) for gameLandscape; if gamePortrait was also read, mask0 becomes
          // 0xffffff3f.
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          gameMobileRatio = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // The mask equals 0xffffff3f only when bits 6 and 7 are both cleared, meaning both Booleans
    // arrived, so the !! on them cannot fail. The other bits stay set and are not examined.
    if (mask0 == 0xffffff3f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Action.Game.GameAction(
          gameCode = gameCode ?: throw Util.missingProperty("gameCode", "gameCode", reader),
          gameProvider = gameProvider ?: throw Util.missingProperty("gameProvider", "gameProvider",
              reader),
          integrationProvider = integrationProvider ?: throw
              Util.missingProperty("integrationProvider", "integrationProvider", reader),
          rgsProvider = rgsProvider ?: throw Util.missingProperty("rgsProvider", "rgsProvider",
              reader),
          gameMode = gameMode ?: throw Util.missingProperty("gameMode", "gameMode", reader),
          gameName = gameName,
          gamePortrait = gamePortrait!!,
          gameLandscape = gameLandscape!!,
          gameMobileRatio = gameMobileRatio
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Action.Game.GameAction> =
          this.constructorRef ?: Action.Game.GameAction::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Example: if only gamePortrait is present, mask0 is 0xffffffbf with bit 7 still set, so the
      // constructor supplies the default for gameLandscape. A missing required String still throws
      // missingProperty before the call, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          gameCode ?: throw Util.missingProperty("gameCode", "gameCode", reader),
          gameProvider ?: throw Util.missingProperty("gameProvider", "gameProvider", reader),
          integrationProvider ?: throw Util.missingProperty("integrationProvider",
              "integrationProvider", reader),
          rgsProvider ?: throw Util.missingProperty("rgsProvider", "rgsProvider", reader),
          gameMode ?: throw Util.missingProperty("gameMode", "gameMode", reader),
          gameName,
          gamePortrait,
          gameLandscape,
          gameMobileRatio,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Action.Game.GameAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written: required ones through the non-null adapter and the two optional
    // Strings through the nullable one.
    writer.beginObject()

    writer.name("gameCode")
    stringAdapter.toJson(writer, value_.gameCode)

    writer.name("gameProvider")
    stringAdapter.toJson(writer, value_.gameProvider)

    writer.name("integrationProvider")
    stringAdapter.toJson(writer, value_.integrationProvider)

    writer.name("rgsProvider")
    stringAdapter.toJson(writer, value_.rgsProvider)

    writer.name("gameMode")
    stringAdapter.toJson(writer, value_.gameMode)

    writer.name("gameName")
    nullableStringAdapter.toJson(writer, value_.gameName)

    writer.name("gamePortrait")
    booleanAdapter.toJson(writer, value_.gamePortrait)

    writer.name("gameLandscape")
    booleanAdapter.toJson(writer, value_.gameLandscape)

    writer.name("gameMobileRatio")
    nullableStringAdapter.toJson(writer, value_.gameMobileRatio)

    writer.endObject()
  }
}
