/*
 * A three-argument function with three shared instances that differ only in caseIndex. Every
 * branch casts the arguments to String, passes them to checkFields and returns Unit.
 */
package app.iptv;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldCheckLambda extends Lambda implements Function3 {
    public static final FieldCheckLambda FOR_MOVIES = new FieldCheckLambda(0);
    public static final FieldCheckLambda FOR_SERIES = new FieldCheckLambda(1);
    public static final FieldCheckLambda FOR_TV = new FieldCheckLambda(2);

    public FieldCheckLambda(int caseIndex) {
        super(3);
        this.caseIndex = caseIndex;
    }

    /**
     * A non-String argument fails its cast with ClassCastException, and a null one fails in
     * checkFields.
     */
    @Override
    public final Unit invoke(Object id, Object title, Object censored) {

        switch (this.caseIndex) {
            case 0:
                checkFields((String) id, (String) title, (String) censored);
                break;
            case 1:
                checkFields((String) id, (String) title, (String) censored);
                break;
            default:
                checkFields((String) id, (String) title, (String) censored);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Only asserts each argument through Intrinsics.checkNotNullParameter. It stores and returns nothing.
     */
    public final void checkFields(String id, String title, String censored) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(censored, "censored");
    }

    /**
     * Index 0, 1 or any other value picks a branch, but all branches give the same result.
     */
    public final int caseIndex;

}
