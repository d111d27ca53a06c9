/*
 * Part of the small working replacement of the carrier backend for local runs and tests (see
 * BackendServer). No canned answers: this file only reads the query text the app writes.
 *
 * A small GraphQL reader for that text: an optional "query"/"mutation" keyword and operation name,
 * then root fields with arguments (strings, numbers, booleans, null, enums, lists, objects) and
 * selection sets. The app writes every value into the text (no variables, no fragments). Values
 * become Gson trees: an enum is read as its name (a string). A Kotlin toString() that ends up in
 * the text (`Name(a=1, b=2)`) is read as one string rather than failing the whole request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class GraphQL {

    /** One field: its arguments, and its selection set (null when it has none). */
    static final class Field {
        final String alias;
        final String name;
        final JsonObject args;
        final List<Field> selection;

        Field(String alias, String name, JsonObject args, List<Field> selection) {
            this.alias = alias;
            this.name = name;
            this.args = args;
            this.selection = selection;
        }

        String key() { return alias != null ? alias : name; }
    }

    /** A parsed document: "query" or "mutation", the optional operation name and the root fields. */
    static final class Operation {
        final String type;
        final String name;
        final List<Field> fields;

        Operation(String type, String name, List<Field> fields) {
            this.type = type;
            this.name = name;
            this.fields = fields;
        }
    }

    static final class SyntaxError extends RuntimeException {
        SyntaxError(String message) { super(message); }
    }

    private final String s;
    private int i;

    private GraphQL(String s) { this.s = s; }

    static Operation parse(String text) {
        if (text == null || text.isBlank()) throw new SyntaxError("Must provide query string.");
        GraphQL p = new GraphQL(text);
        p.skip();
        String type = "query";
        String name = null;
        if (p.peek() != '{') {
            String word = p.name();
            if (!word.equals("query") && !word.equals("mutation")) {
                throw new SyntaxError("Unexpected Name \"" + word + "\" at " + p.i);
            }
            type = word;
            p.skip();
            if (p.peek() != '{') {
                name = p.name();
                p.skip();
            }
            if (p.peek() == '(') throw new SyntaxError("Variables are not supported");
        }
        List<Field> fields = p.selection();
        p.skip();
        if (p.i < p.s.length()) throw new SyntaxError("Unexpected text at " + p.i + ": " + p.rest());
        return new Operation(type, name, fields);
    }

    // ---- selection sets and fields

    private List<Field> selection() {
        expect('{');
        List<Field> fields = new ArrayList<>();
        skip();
        while (peek() != '}') {
            if (peek() == '.') throw new SyntaxError("Fragments are not supported");
            fields.add(field());
            skip();
        }
        expect('}');
        if (fields.isEmpty()) throw new SyntaxError("Empty selection set");
        return fields;
    }

    private Field field() {
        String alias = null;
        String name = name();
        skip();
        if (peek() == ':') {
            i++;
            skip();
            alias = name;
            name = name();
            skip();
        }
        JsonObject args = new JsonObject();
        if (peek() == '(') {
            i++;
            skip();
            while (peek() != ')') {
                String arg = name();
                skip();
                expect(':');
                args.add(arg, value());
                skip();
            }
            expect(')');
            skip();
        }
        // Directives such as @include are not read here, unlike GraphQL. The '@' fails the request
        // as a syntax error.
        List<Field> sel = peek() == '{' ? selection() : null;
        return new Field(alias, name, args, sel);
    }

    // ---- values

    private JsonElement value() {
        skip();
        char c = peek();
        if (c == '"') return new JsonPrimitive(string());
        if (c == '[') {
            i++;
            JsonArray a = new JsonArray();
            skip();
            while (peek() != ']') {
                a.add(value());
                skip();
            }
            expect(']');
            return a;
        }
        if (c == '{') {
            i++;
            JsonObject o = new JsonObject();
            skip();
            while (peek() != '}') {
                String key = name();
                skip();
                expect(':');
                o.add(key, value());
                skip();
            }
            expect('}');
            return o;
        }
        if (c == '-' || c == '+' || Character.isDigit(c)) return number();
        if (c == '$') throw new SyntaxError("Variables are not supported");
        String word = name();
        switch (word) {
            case "true": return new JsonPrimitive(true);
            case "false": return new JsonPrimitive(false);
            case "null": return JsonNull.INSTANCE;
            default:
                if (i < s.length() && s.charAt(i) == '(') {
                    // A Kotlin toString() such as Requirements(live=true): keep the text as a string.
                    int start = i - word.length();
                    int depth = 0;
                    do {
                        char ch = s.charAt(i++);
                        if (ch == '(') depth++;
                        else if (ch == ')') depth--;
                    } while (depth > 0 && i < s.length());
                    return new JsonPrimitive(s.substring(start, i));
                }
                return new JsonPrimitive(word);
        }
    }

    private JsonElement number() {
        int start = i;
        // A leading plus is accepted here, though the GraphQL grammar allows only a minus sign
        // before a number.
        if (s.charAt(i) == '-' || s.charAt(i) == '+') i++;
        boolean fraction = false;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                i++;
            } else if (c == '.' || c == 'e' || c == 'E') {
                fraction = true;
                i++;
                if ((c == 'e' || c == 'E') && i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) i++;
            } else {
                break;
            }
        }
        String text = s.substring(start, i);
        try {
            if (!fraction) return new JsonPrimitive(Long.parseLong(text.startsWith("+") ? text.substring(1) : text));
            return new JsonPrimitive(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            throw new SyntaxError("Bad number \"" + text + "\"");
        }
    }

    private String string() {
        // A GraphQL block string (three quotes) is not read as one string here. Its first two
        // quotes end as an empty string, and the request then fails.
        expect('"');
        StringBuilder b = new StringBuilder();
        while (true) {
            if (i >= s.length()) throw new SyntaxError("Unterminated string");
            char c = s.charAt(i++);
            if (c == '"') return b.toString();
            if (c != '\\') {
                b.append(c);
                continue;
            }
            char e = s.charAt(i++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 'r': b.append('\r'); break;
                case 't': b.append('\t'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                default: b.append(e); // \" \\ \/
            }
        }
    }

    // ---- lexing helpers

    private String name() {
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
        if (start == i) throw new SyntaxError("Expected Name at " + i + ", found: " + rest());
        return s.substring(start, i);
    }

    /** Skips white space, commas (they carry no meaning in GraphQL) and # comments. */
    private void skip() {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                i++;
            } else if (c == '#') {
                while (i < s.length() && s.charAt(i) != '\n') i++;
            } else {
                break;
            }
        }
    }

    private char peek() {
        skip();
        if (i >= s.length()) throw new SyntaxError("Unexpected end of query");
        return s.charAt(i);
    }

    private void expect(char c) {
        if (peek() != c) throw new SyntaxError("Expected '" + c + "' at " + i + ", found: " + rest());
        i++;
    }

    private String rest() {
        return s.substring(i, Math.min(s.length(), i + 30));
    }

    // ---- answers

    /**
     * Cuts a value down to the selection set, as a GraphQL server answers: only the fields asked
     * for, each under its alias; a field the data lacks is null. No selection: the value as is.
     */
    static JsonElement project(JsonElement value, List<Field> selection) {
        if (value == null) return JsonNull.INSTANCE;
        if (selection == null || value.isJsonNull() || value.isJsonPrimitive()) return value;
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) out.add(project(e, selection));
            return out;
        }
        JsonObject in = value.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Field f : selection) {
            if (f.name.equals("__typename")) {
                // Always the fixed name "Object", unlike a GraphQL server, which gives the
                // concrete type name of the object.
                out.addProperty(f.key(), "Object");
                continue;
            }
            out.add(f.key(), project(in.get(f.name), f.selection));
        }
        return out;
    }
}
