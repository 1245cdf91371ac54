/*
 * Supplies the program's fixed version string through one instance created up front. The private
 * constructor stops any other instance from being made.
 */
package de.lanrinex.avanti.bav.bwa.application;

public final class BwaVersion {
  private static final BwaVersion instance = new BwaVersion();
  private final String versionString = "4.2.0";

  /**
   * Singleton
   */
  private BwaVersion() {
  }

  /**
   * @return die einzige Instance
   */
  public static BwaVersion getInstance() {
    return instance;
  }

  public String getVersionString() {
    return versionString;
  }

}
