/*
 * Pairs an observer with a target and an active flag; the flag is volatile, so a change made on
 * one thread is seen by others.
 */
package unnamed;

public final class ObserverRegistration {
   public final Object observer;
   public volatile boolean active;
   public final ObserverTarget target;

   public ObserverRegistration(Object observer, ObserverTarget target) {
      this.observer = observer;
      this.target = target;
      this.active = true;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof ObserverRegistration)) {
         return false;
      }
      ObserverRegistration registration = (ObserverRegistration) other;
      // The observer is compared by reference, and the target by its own equals.
      return this.observer == registration.observer && this.target.equals(registration.target);
   }

   @Override
   public int hashCode() {
      return this.observer.hashCode() + this.target.target.hashCode();
   }
}
