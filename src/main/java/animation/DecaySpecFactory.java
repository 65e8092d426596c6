/*
 * Adapts a FloatDecay into a vector spec provider by wrapping it in a VectorizedSpringSpec; the
 * converter is ignored.
 */
package animation;

final class DecaySpecFactory implements VectorSpecFactory {
   private final FloatDecay decay;

   public DecaySpecFactory(FloatDecay decay) {
      this.decay = decay;
   }

   @Override
   public VectorizedSpecProvider toVectorSpec(TypeConverter converter) {
      return new VectorizedSpringSpec(this.decay);
   }
}
