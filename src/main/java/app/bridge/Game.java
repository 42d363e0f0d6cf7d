/*
 * Holds a game code and name as an immutable value; both strings are null-checked on construction
 * and together decide equality, hashing and text form.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class Game implements DomainModel {
    public final String code;
    public final String name;

    public Game(String code2, String name2) {
        Intrinsics.checkNotNullParameter(code2, "code");
        Intrinsics.checkNotNullParameter(name2, "name");
        this.code = code2;
        this.name = name2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Game(code=");
        sb.append(this.code);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Game)) {
            return false;
        }
        Game game = (Game) other;
        if (!Intrinsics.areEqual(this.code, game.code)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, game.name);
    }

    public int hashCode() {
        // code is weighted by 31, so swapping the two strings changes the hash: ("a", "b") gives
        // 97*31+98 = 3105, while ("b", "a") gives 98*31+97 = 3135.
        return (this.code.hashCode() * 31) + this.name.hashCode();
    }
}
