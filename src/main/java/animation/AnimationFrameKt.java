/*
 * Suspends until the next animation frame by delegating to the frame clock helper, after first
 * passing an element looked up in the calling coroutine's context to a helper call.
 */
package animation;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import runtime.FrameClockKt;

public abstract class AnimationFrameKt {
    public static final Object awaitAnimationFrame(Function1 onFrame, Continuation continuation) {
        android.support.v4.media.session.b_2.a(continuation.getContext().c(androidx.compose.ui.platform.u0_2.n));
        return FrameClockKt.awaitFrame(onFrame, continuation);
    }
}
