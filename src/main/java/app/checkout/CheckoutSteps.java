/*
 * Builds a fixed list of four chart series. The base series comes from hard-coded templates,
 * colors, step kinds, padding and timing. The other three are copies of it that change a few
 * numeric settings and use their own time-step limit. createSteps$default forwards to createSteps
 * and passes null for the current step when mask bit 1 is set. No state is kept between calls, so
 * each call builds fresh objects.
 */
package app.checkout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import chart.ChartPadding;
import chart.ChartPosition;
import chart.ChartSeries;

import timing.TimeStep;
import timing.TimeStepBuilder;

import steps.StepKind;
import steps.StepTemplate;

public final class CheckoutSteps {
    public static final CheckoutSteps INSTANCE = new CheckoutSteps();

    public static List createSteps$default(CheckoutSteps instance, StepKind.CustomStep currentStep, int mask, Object marker) {

        return instance.createSteps((mask & 1) != 0 ? null : currentStep);
    }

    private CheckoutSteps() {
    }

    public final List createSteps(StepKind.CustomStep currentStep) {
        // Three templates: the primary one first, then the secondary one twice.
        StepTemplate[] templateArray = new StepTemplate[3];
        StepTemplate.Companion companion = StepTemplate.Companion;
        templateArray[0] = companion.getPrimary();
        templateArray[1] = companion.getSecondary();
        templateArray[2] = companion.getSecondary();
        List templates = CollectionsKt.o(templateArray);
        // Step order is first, last, then currentStep, which may be null when called through the
        // default path.
        List steps = CollectionsKt.i0((Iterable) CollectionsKt.o(
                new StepKind[]{StepKind.FirstStep.INSTANCE, StepKind.LastStep.INSTANCE, currentStep}));
        ChartPadding padding = new ChartPadding(false, 0.0F,
                0.0F, 0.0F,
                0.0F, 31, null);
        // Four color integers, passed to the series in this order.
        List colors = CollectionsKt.o(new Integer[]{
                0xfce18a, 0xff726d, 0xf4306d, 0xb48def});
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Each series gets its own TimeStepBuilder with a 100 ms step. The base uses limit 30, and
        // the copies use 10, 40 and 10.
        TimeStep timeStep = new TimeStepBuilder(100L, unit).limit(30);
        ChartPosition.ChartRange range = new ChartPosition.ChartRange(0.5D, 1.0D);
        ChartSeries[] series = new ChartSeries[4];
        // The base series is built once, and the three copies below are derived from it.
        ChartSeries base = new ChartSeries(270, 45,
                30.0F, 50.0F,
                0.9F, templates,
                colors,
                steps, 3000L,
                false, range,
                0, padding,
                timeStep,
                2560, null);
        // The copies differ from base in their second argument, two float settings and the step
        // limit: small uses 10, 55, 65 and limit 10; wide uses 120, 50, 60 and limit 40; high uses
        // 10, 65, 80 and limit 10.
        ChartSeries small = ChartSeries.copy$default(base, 0, 10, 55.0F,
                65.0F, 0.0F, null,
                null, null, 0L, false,
                null, 0, null,
                (new TimeStepBuilder(100L, unit)).limit(10), 8177, null);
        ChartSeries wide = ChartSeries.copy$default(base, 0, 120, 50.0F,
                60.0F, 0.0F, null,
                null, null,
                0L, false, null,
                0, null,
                (new TimeStepBuilder(100L, unit)).limit(40), 8177, null);
        ChartSeries high = ChartSeries.copy$default(base, 0, 10, 65.0F,
                80.0F, 0.0F, null,
                null, null, 0L, false,
                null, 0, null,
                (new TimeStepBuilder(100L, unit)).limit(10), 8177, null);
        // Output order is fixed as base, small, wide, high.
        series[0] = base;
        series[1] = small;
        series[2] = wide;
        series[3] = high;
        return CollectionsKt.o(series);
    }
}
