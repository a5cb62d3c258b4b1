/*
 * Kotlin's Function2 under its renamed name: a compiled suspend lambda with a receiver, called as
 * invoke(receiver, continuation).
 */
package functions;

public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
