/*
 * Parses a JSON object's name field into script calls, each holding an action kind and its quoted
 * arguments. parseCalls splits the field on semicolons, keeps segments whose kind is known, and
 * fills args through extractArgs. applyTid then consumes one parsed call.
 */
package app.script;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import session.AppSession;

public class ScriptCall {
    public ActionKind kind;
    public String name;
    public String[] args;

    public ScriptCall(String name, ActionKind kind) {
        this.name = name;
        this.kind = kind;
    }

    /**
     * A null object, a missing or empty name, and segments whose kind is None all give fewer or
     * zero calls, never a null list.
     */
    public static List<ScriptCall> parseCalls(JSONObject call) {
        List<ScriptCall> calls = new ArrayList<>();
        if (call == null) return calls;
        String[] cs = splitCalls(call.optString("name", ""));
        if (cs == null) return calls;
        for (int i = 0; i < cs.length; i++) {
            ActionKind kind = ActionKind.fromName(cs[i]);
            if (kind != ActionKind.None) {
                ScriptCall sc = new ScriptCall(cs[i], kind);
                sc.args = extractArgs(cs[i]);
                calls.add(sc);
            }
        }
        return calls;
    }

    public static void applyTid(ScriptCall call) {
        final String[] args = call.getArgs();
        // Acts only on exactly three arguments whose first is "tid". The handler is obtained
        // before the check, and the other two arguments are passed only when both are non-empty.
        if (args != null && args.length == 3) {
            if (TextUtils.equals("tid", args[0])) {
                com.alipay.sdk.m.t.a_2 handler = com.alipay.sdk.m.t.a_2.a(AppSession.getInstance().getContext());
                if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                    handler.b(args[1], args[2]);
                }
            }
        }
    }

    /**
     * Returns null rather than an empty array for an empty string, and parseCalls checks for that.
     */
    public static String[] splitCalls(String code) {
        if (!TextUtils.isEmpty(code)) {
            return code.split(";");
        }
        return null;
    }

    /**
     * Takes the text between the first '(' and the last ')' and splits it on quote, comma, quote
     * with optional spaces. For example, set('tid', 'k','v') splits into "'tid", "k", "v'", and
     * stripping quotes yields tid, k, v. Empty parentheses give one empty argument; missing or
     * reversed parentheses give null.
     */
    public static String[] extractArgs(String code) {
        int li = code.indexOf('(');
        int ri = code.lastIndexOf(')');
        if (li != -1 && ri != -1 && ri > li) {
            String argsLiteral = code.substring(li + 1, ri);
            String[] tmp = argsLiteral.split("' *, *'", -1); // limit -1 keeps trailing empty strings
            ArrayList<String> args = new ArrayList<>();
            for (String t : tmp) {
                // Trimming happens before quote removal, so spaces inside the quotes survive: ' a
                // ' becomes " a ".
                String arg = t.trim().replaceAll("'", "");
                arg = arg.replaceAll("\"", "");
                args.add(arg);
            }
            return args.toArray(new String[0]);
        } else {
            return null;
        }
    }

    public ActionKind getKind() {
        return kind;
    }

    public String[] getArgs() {
        return args;
    }
}
