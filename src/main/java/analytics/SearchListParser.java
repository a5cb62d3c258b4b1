package analytics;

import java.util.ArrayList;

/** Reads the search page's downloaded lists. */
public final class SearchListParser {

    private SearchListParser() {
    }

    /** The lines of the text that are not blank, trimmed. */
    public static ArrayList<String> parseWords(String text) {
        ArrayList<String> words = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                words.add(line.trim());
            }
        }
        return words;
    }

    /** Each line "name url" as {name, url}; a line with no space is left out. */
    public static ArrayList<String[]> parseSites(String text) {
        ArrayList<String[]> sites = new ArrayList<>();
        for (String line : parseWords(text)) {
            int space = line.lastIndexOf(' ');
            if (space > 0) {
                sites.add(new String[] {line.substring(0, space).trim(), line.substring(space + 1)});
            }
        }
        return sites;
    }
}
