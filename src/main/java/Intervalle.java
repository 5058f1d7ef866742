/** contient un intervalle min et un max */
class Intervalle
{
  /**
   * Fields are visible in the package and are changed in place when the overall ranges are
   * widened. Nothing checks that min is not greater than max.
   */
  double min;
  double max;

  public Intervalle( double min, double max )
  { this.min = min;
    this.max = max;
  }
}
