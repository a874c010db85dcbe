/*
 * Combines a template factory, an identity-style function and a validator whose rule is chosen by
 * type. create hands the environment and JSON to DivTemplate.Companion, and apply casts its input
 * to ValueItem and returns the same object.
 */
package app.template;

import com.google.common.base.Function;
import com.yandex.div.internal.parser.ParsingValidatorsKt;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.json.ParsingEnvironment;
import com.yandex.div.json.TemplateParsingEnvironment;
import com.yandex.div2.DivTemplate;

import org.json.JSONObject;

import app.util3.PermissionRequester;

import items.ValueItem;

public final class TemplateFactoryValidator implements TemplateParsingEnvironment.TemplateFactory, ValueValidator, Function {

    public final int type;

    public TemplateFactoryValidator(int type) {
        this.type = type;
    }

    /**
     * The requester is not stored; this constructor only fixes the type at 3.
     */
    public TemplateFactoryValidator(PermissionRequester permissionRequester) {
        this.type = 3;
    }

    /**
     * Builds a div template from its JSON.
     */
    @Override
    public Object create(ParsingEnvironment env, boolean topLevel, JSONObject json) {
        return DivTemplate.Companion.invoke(env, topLevel, json);
    }

    @Override
    public Object apply(Object obj) {
        return (ValueItem) obj;
    }

    @Override
    public boolean isValid(Object v) {
        // Type 1 accepts identifiers starting with a letter or underscore, so _a1 passes and 1a
        // fails; every other type, including 3 from the requester constructor, accepts a Long of
        // zero or more.
        switch (type) {
            case 1:
                return ParsingValidatorsKt.doesMatch((String) v, "^[a-zA-Z_][a-zA-Z0-9_]*$");
            default:
                return ((Long) v).longValue() >= 0;
        }
    }
}
