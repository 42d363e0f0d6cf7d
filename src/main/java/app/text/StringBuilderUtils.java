package app.text;

public final class StringBuilderUtils {

	private StringBuilderUtils() {
	}

	// Joins the parts in order; a null part reads "null"
	public static String concat(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}
}
