/*
 * Part of the stand-in for the app's backend (see StubServer): reads the GraphQL requests the app
 * posts (`g31k` on the pen/notebook/dictation/English hosts) far enough to answer them: the
 * operation picked by operationName, its top-level fields, their arguments with the variables
 * filled in. Sub-selections are skipped; the answer carries whole objects.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Gql {

    /** One top-level field of the chosen operation. */
    static final class Field {
        final String alias;
        final String name;
        final Map<String, JsonElement> args = new LinkedHashMap<>();
        final boolean mutation;

        Field(String alias, String name, boolean mutation) {
            this.alias = alias;
            this.name = name;
            this.mutation = mutation;
        }
    }

    private final String s;
    private final JsonObject vars;
    private int i;

    private Gql(String s, JsonObject vars) {
        this.s = s;
        this.vars = vars == null ? new JsonObject() : vars;
    }

    /** The top-level fields of the operation named operationName (or of the first one). */
    static List<Field> parse(String query, String operationName, JsonObject variables) {
        Gql p = new Gql(query, variables);
        List<Field> first = null;
        while (p.peek() != 0) {
            String kind = "query";
            String name = null;
            if (p.peek() != '{') {
                kind = p.name();
                if (kind.equals("fragment")) {
                    while (p.peek() != '{') p.token();
                    p.skipBlock();
                    continue;
                }
                if (p.peek() != '{' && p.peek() != '(' && p.peek() != '@') name = p.name();
                if (p.peek() == '(') p.skipParens();
                while (p.peek() == '@') p.token();
            }
            List<Field> fields = p.selection(kind.equals("mutation"));
            // If operationName matches no operation, or is null while the document holds several
            // operations, the first operation's fields are returned; the GraphQL spec treats both
            // cases as a request error.
            if (operationName != null && operationName.equals(name)) return fields;
            if (first == null) first = fields;
        }
        return first == null ? new ArrayList<>() : first;
    }

    private List<Field> selection(boolean mutation) {
        List<Field> out = new ArrayList<>();
        expect('{');
        while (peek() != '}' && peek() != 0) {
            // Fragment spreads and inline fragments are skipped here, so their fields never appear
            // in the returned list, whereas a GraphQL executor following the spec merges those
            // fields into the selection.
            if (peek() == '.') {
                while (peek() == '.') i++;
                token();
                if (peek() == '{') skipBlock();
                continue;
            }
            String alias = name();
            String name = alias;
            if (peek() == ':') {
                i++;
                name = name();
            }
            Field f = new Field(alias, name, mutation);
            if (peek() == '(') {
                i++;
                while (peek() != ')') {
                    String arg = name();
                    expect(':');
                    f.args.put(arg, value());
                }
                i++;
            }
            while (peek() == '@') {
                token();
                if (peek() == '(') skipParens();
            }
            if (peek() == '{') skipBlock();
            out.add(f);
        }
        expect('}');
        return out;
    }

    private JsonElement value() {
        char c = peek();
        if (c == '$') {
            i++;
            JsonElement v = vars.get(name());
            return v == null ? JsonNull.INSTANCE : v;
        }
        if (c == '"') return new JsonPrimitive(string());
        if (c == '[') {
            i++;
            JsonArray a = new JsonArray();
            while (peek() != ']') a.add(value());
            i++;
            return a;
        }
        if (c == '{') {
            i++;
            JsonObject o = new JsonObject();
            while (peek() != '}') {
                String k = name();
                expect(':');
                o.add(k, value());
            }
            i++;
            return o;
        }
        if (c == '-' || Character.isDigit(c)) {
            int st = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            return new JsonPrimitive(new BigDecimal(s.substring(st, i)));
        }
        String n = name();
        if (n.equals("true") || n.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(n));
        if (n.equals("null")) return JsonNull.INSTANCE;
        return new JsonPrimitive(n);
    }

    private String string() {
        if (s.startsWith("\"\"\"", i)) {
            int end = s.indexOf("\"\"\"", i + 3);
            String v = s.substring(i + 3, end);
            i = end + 3;
            return v;
        }
        StringBuilder b = new StringBuilder();
        i++;
        while (s.charAt(i) != '"') {
            char c = s.charAt(i++);
            if (c == '\\') {
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            } else {
                b.append(c);
            }
        }
        i++;
        return b.toString();
    }

    private String name() {
        peek();
        int st = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
        if (st == i) throw new IllegalArgumentException("GraphQL: name expected at " + i + " in " + s);
        return s.substring(st, i);
    }

    private void token() {
        char c = peek();
        if (c == '"') string();
        else if (Character.isLetterOrDigit(c) || c == '_') name();
        else i++;
    }

    private void skipBlock() {
        expect('{');
        int depth = 1;
        while (depth > 0 && peek() != 0) {
            char c = peek();
            if (c == '"') { string(); continue; }
            if (c == '{') depth++;
            if (c == '}') depth--;
            i++;
        }
    }

    private void skipParens() {
        int depth = 0;
        do {
            char c = peek();
            if (c == '"') { string(); continue; }
            if (c == '(') depth++;
            if (c == ')') depth--;
            i++;
        } while (depth > 0 && peek() != 0);
    }

    private void expect(char c) {
        if (peek() != c) throw new IllegalArgumentException("GraphQL: '" + c + "' expected at " + i + " in " + s);
        i++;
    }

    /** Next significant character (0 at the end); skips blanks, commas and comments. */
    private char peek() {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                i++;
            } else if (c == '#') {
                while (i < s.length() && s.charAt(i) != '\n') i++;
            } else {
                return c;
            }
        }
        return 0;
    }
}
