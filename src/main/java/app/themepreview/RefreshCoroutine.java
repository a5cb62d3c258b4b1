package app.themepreview;

/**
 * Suspend lambda that tells the owner its data changed. It never suspends.
 */
public final class RefreshCoroutine extends lambdas.SuspendLambdaBase implements functions.SuspendFunction2 {

    public final RefreshOwner owner;

    public RefreshCoroutine(RefreshOwner owner, continuations.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        return new RefreshCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is built per call, so each call gets its own continuation.
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create(obj, (continuations.Continuation) obj2);
        units.Unit unit = units.Unit.INSTANCE;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dialogs.PrimeUpgradeDialog.throwOnFailure(obj);
        // Reached only after the result check above returns.
        this.owner.notifyDataSetChanged();
        return units.Unit.INSTANCE;
    }
}
