package cn.com.solvovex.moac.im.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Links hidden in message text as a(funName('p1','p2'))[label]. A screen registers what each
 * function name does for its own context; rows shown in that context then get the label as a
 * link that calls the function with the quoted parameters.
 */
public final class ImplicitLinkHandler {

    /**
     * a(name(args))[label]: group 1 the name, 2 the arguments, 3 the label.
     */
    private static final Pattern ACTION = Pattern.compile("a\\((\\w+)\\(([^)]*)\\)\\)\\[([^\\]]*)\\]");
    private static final Pattern PARAM = Pattern.compile("'(.*?)'");

    /**
     * Weak keys, so a closed screen and its functions go away with it.
     */
    private static final Map<Context, Map<String, LinkFunction>> FUNCTIONS = new WeakHashMap<>();

    private ImplicitLinkHandler() {
    }

    public interface LinkFunction {
        void onClick(Context context, List<String> params);

        String funName();
    }

    public static synchronized void registerFunctionFromContext(Context context, LinkFunction function) {
        Map<String, LinkFunction> functions = FUNCTIONS.get(context);
        if (functions == null) {
            functions = new HashMap<>();
            FUNCTIONS.put(context, functions);
        }
        functions.put(function.funName(), function);
    }

    private static synchronized LinkFunction find(Context context, String name) {
        Map<String, LinkFunction> functions = FUNCTIONS.get(context);
        return functions == null ? null : functions.get(name);
    }

    /**
     * The content with each action reduced to its label, the labels of registered functions
     * clickable. Null when no action in content names a function registered for context.
     */
    public static CharSequence buildLinkText(final Context context, String content) {
        if (content == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher m = ACTION.matcher(content);
        int last = 0;
        boolean found = false;
        while (m.find()) {
            builder.append(content, last, m.start());
            String label = m.group(3);
            final LinkFunction function = find(context, m.group(1));
            int start = builder.length();
            builder.append(label);
            if (function != null) {
                found = true;
                final List<String> params = new ArrayList<>();
                Matcher p = PARAM.matcher(m.group(2));
                while (p.find()) {
                    params.add(p.group(1));
                }
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        function.onClick(context, params);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        if (!found) {
            return null;
        }
        builder.append(content, last, content.length());
        return builder;
    }
}
