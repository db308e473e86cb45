// Stand-in for Minecraft's TagParser: a parser for stringified NBT (SNBT).
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TagParser {
    private static final Pattern INTEGER = Pattern.compile("[-+]?(0|[1-9][0-9]*)");
    private static final Pattern DECIMAL = Pattern.compile("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?");
    private final String text;
    private int cursor;

    private TagParser(String text) { this.text = text; }

    public static CompoundTag parseCompoundFully(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(text);
        CompoundTag tag = parser.compound();
        parser.skip();
        if (parser.cursor < text.length()) throw parser.error("Unexpected trailing data");
        return tag;
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + cursor + ": " + text);
    }

    private void skip() { while (cursor < text.length() && Character.isWhitespace(text.charAt(cursor))) cursor++; }

    private boolean peek(char c) { skip(); return cursor < text.length() && text.charAt(cursor) == c; }

    private void expect(char c) throws CommandSyntaxException {
        if (!peek(c)) throw error("Expected '" + c + "'");
        cursor++;
    }

    private Tag value() throws CommandSyntaxException {
        if (peek('{')) return compound();
        if (peek('[')) return list();
        if (peek('"') || peek('\'')) return StringTag.valueOf(quoted());
        String token = unquoted();
        if (token.isEmpty()) throw error("Expected a value");
        return literal(token);
    }

    private CompoundTag compound() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        if (peek('}')) { cursor++; return tag; }
        do {
            boolean quoted = peek('"') || peek('\'');
            String key = quoted ? quoted() : unquoted();
            if (key.isEmpty() && !quoted) throw error("Expected a key");
            expect(':');
            tag.put(key, value());
        } while (next('}'));
        return tag;
    }

    // After an element: true on ',' (more follow), false on the closing character.
    private boolean next(char close) throws CommandSyntaxException {
        if (peek(',')) { cursor++; return true; }
        expect(close);
        return false;
    }

    private Tag list() throws CommandSyntaxException {
        expect('[');
        if (cursor + 1 < text.length() && text.charAt(cursor + 1) == ';' && "BIL".indexOf(text.charAt(cursor)) >= 0) {
            char type = text.charAt(cursor);
            cursor += 2;
            List<Number> values = new ArrayList<>();
            if (peek(']')) cursor++;
            else do {
                if (!(value() instanceof NumericTag number)) throw error("Expected a number in a typed array");
                values.add(number.box());
            } while (next(']'));
            return switch (type) {
                case 'B' -> { byte[] a = new byte[values.size()]; for (int i = 0; i < a.length; i++) a[i] = values.get(i).byteValue(); yield new ByteArrayTag(a); }
                case 'I' -> new IntArrayTag(values.stream().mapToInt(Number::intValue).toArray());
                default -> new LongArrayTag(values.stream().mapToLong(Number::longValue).toArray());
            };
        }
        ListTag list = new ListTag();
        if (peek(']')) { cursor++; return list; }
        do {
            Tag element = value();
            // Here a list must hold a single tag type, while the game's SNBT parser accepts lists
            // that mix tag types.
            if (!list.isEmpty() && list.getFirst().getClass() != element.getClass()) throw error("Mixed tag types in a list");
            list.add(element);
        } while (next(']'));
        return list;
    }

    private String quoted() throws CommandSyntaxException {
        char quote = text.charAt(cursor++);
        StringBuilder out = new StringBuilder();
        while (cursor < text.length()) {
            char c = text.charAt(cursor++);
            if (c == quote) return out.toString();
            if (c == '\\') {
                if (cursor >= text.length()) break;
                c = text.charAt(cursor++);
                if (c != '\\' && c != '"' && c != '\'') throw error("Invalid escape \\" + c);
            }
            out.append(c);
        }
        throw error("Unterminated quoted string");
    }

    private String unquoted() {
        skip();
        int start = cursor;
        while (cursor < text.length() && isUnquoted(text.charAt(cursor))) cursor++;
        return text.substring(start, cursor);
    }

    private static boolean isUnquoted(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || "_-.+".indexOf(c) >= 0;
    }

    // An unquoted token: true/false, a number with an optional b/s/L/f/d suffix, or else a plain string.
    private static Tag literal(String token) {
        if (token.equals("true") || token.equals("false")) return new ByteTag((byte) (token.equals("true") ? 1 : 0));
        char suffix = Character.toLowerCase(token.charAt(token.length() - 1));
        String body = token.substring(0, token.length() - 1);
        try {
            // Numbers are read only in plain decimal with b, s, L, f or d suffixes; the game's
            // parser also takes hexadecimal and binary digits, underscores and signedness
            // suffixes.
            if ("bsl".indexOf(suffix) >= 0 && INTEGER.matcher(body).matches()) {
                return switch (suffix) {
                    case 'b' -> new ByteTag(Byte.parseByte(body));
                    case 's' -> new ShortTag(Short.parseShort(body));
                    default -> new LongTag(Long.parseLong(body));
                };
            }
            if ((suffix == 'f' || suffix == 'd') && DECIMAL.matcher(body).matches()) {
                return suffix == 'f' ? new FloatTag(Float.parseFloat(body)) : new DoubleTag(Double.parseDouble(body));
            }
            if (INTEGER.matcher(token).matches()) return new IntTag(Integer.parseInt(token));
            if (DECIMAL.matcher(token).matches()) return new DoubleTag(Double.parseDouble(token));
        } catch (NumberFormatException outOfRange) {
            // Numbers that do not fit their type stay strings.
        }
        return StringTag.valueOf(token);
    }
}
