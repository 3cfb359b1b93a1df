/*
 * Onboarding states coded 0 to 25 with no gaps. Companion.fromNumber maps a code back to its
 * constant.
 */
package br.com.altelio.contadigital.enums;

public enum OnboardingStatusEnum {
  NONE(0),
  INCOMPLETE(1),
  INITIALIZED(2),
  ANTI_FRAUD_ANALYSIS(3),
  ANTI_FRAUD_APPROVED(4),
  ANTI_FRAUD_APPROVED_MANUAL(5),
  ANTI_FRAUD_TO_REVIEW(6),
  ANTI_FRAUD_DISAPPROVED(7),
  ANTI_FRAUD_DISAPPROVED_MANUAL(8),
  ANTI_FRAUD_ERROR_OF_COMMUNICATION(9),
  RISK_ANALYSIS(10),
  RISK_APPROVED(11),
  RISK_DISAPPROVED(12),
  RISK_ERROR_OF_COMMUNICATION(13),
  ACCOUNT_CREATION_PROCESS(14),
  FIRST_LOGIN(15),
  FINISHED(16),
  ACCOUNT_CREATION_FAILED(17),
  RISK_DISAPPROVED_MANUAL(18),
  REPROVED_FRAUD(19),
  RULES_REPROVED(20),
  PRE_LOGIN(21),
  PRE_LOGIN_REPROVED(22),
  FACE_MATCH_APPROVED(23),
  FACE_MATCH_APPROVED_MANUAL(24),
  FACE_MATCH_REPROVED(25);

  private final int number;

  public static final Companion Companion = new Companion();

  private OnboardingStatusEnum(int number) {
    this.number = number;
  }

  public final int getNumber() {
    return this.number;
  }

  public static final class Companion {
    public static OnboardingStatusEnum fromNumber(int number) {
      // Default used when no constant matches the code.
      OnboardingStatusEnum result = OnboardingStatusEnum.NONE;
      // The bounds come from NONE and FACE_MATCH_REPROVED, so a new constant past 25 must update
      // this check. Example: 26 throws "Number must be between 0 and 25".
      if (!(number <= OnboardingStatusEnum.FACE_MATCH_REPROVED.getNumber() && OnboardingStatusEnum.NONE.getNumber() <= number)) {
        String message = "Number must be between " + OnboardingStatusEnum.NONE.getNumber() + " and " + OnboardingStatusEnum.FACE_MATCH_REPROVED.getNumber();
        throw new IllegalArgumentException(message);
      }

      // First status with the given number; NONE when there is none
      for (OnboardingStatusEnum v : OnboardingStatusEnum.values()) {
        // Because codes 0 to 25 are contiguous, every number that passes the range check matches,
        // e.g. 15 gives FIRST_LOGIN.
        if (v.getNumber() == number) {
          result = v;
          break;
        }
      }
      return result;
    }
  }
}
