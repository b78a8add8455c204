/*
 * Base type with a TaskProvider interface for typed Tasks; isEnabled returns false.
 */
package unnamed;

abstract public class TaskHolder {

  public static interface TaskProvider<D> {

    public Task<D> getTask();
  }

  public boolean isEnabled() {
    return false;
  }
}
