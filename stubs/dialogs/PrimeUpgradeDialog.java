/*
 * Kotlin's Result.throwOnFailure under a renamed name (not the app's prime.PrimeUpgradeDialog).
 */
package dialogs;

public final class PrimeUpgradeDialog {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
