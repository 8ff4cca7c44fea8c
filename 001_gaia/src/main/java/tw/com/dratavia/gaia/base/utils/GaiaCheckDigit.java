package tw.com.dratavia.gaia.base.utils;

import tw.com.dratavia.gaia.base.utils.cd.CheckDigit;
import tw.com.dratavia.gaia.base.utils.cd.CheckDigitException;

/**
 * Thin instance wrapper over the static CheckDigit routines; it holds no state, so one instance
 * can be shared.
 */
public class GaiaCheckDigit {
	/**
	 * Compute check-digit for a specific Taiwan/ROC ID or account using default rules.
	 * @param account Taiwam/ROC ID or bank account like '1231231230'
	 * @param moduleId specific module ID like ACCOUNT or SWIFTNO , etc.
	 * @return check digit
	 * @throw CheckDigitException
	 */
	public int computeCheckDigit(String account, String moduleId) throws CheckDigitException {
		// The two-argument form always passes false for reminderCanBeZero.
		return computeCheckDigit(account, moduleId, false);
	}
	/**
	 * Compute check-digit for a specific Taiwan/ROC ID or account allowing customer defined rules
	 * @param account Taiwam/ROC ID or bank account like '1231231230'
	 * @param moduleId specific module ID like ACCOUNT or SWIFTNO , etc.
	 * @param reminderCanBeZero, remainder can be or not be zero
	 * @return check digit
	 * @throw CheckDigitException
	 */
	public int computeCheckDigit(String account, String moduleId, boolean reminderCanBeZero) throws CheckDigitException {
		return CheckDigit.computeCheckDigit(account, moduleId, reminderCanBeZero);
	}	
	/**
	 * validateAccount
	 * Validate account using default rules included
	 * @param account full account number without dash '-'
	 * @param moduleId specific module ID like 017, wsk, etc.
	 * @return valid or invalid
	 * @throw CheckDigitException
	 */
	public boolean validateAccount(String account, String moduleId) throws CheckDigitException {
		// Same default as computeCheckDigit: reminderCanBeZero is false unless the three-argument
		// form is used.
		return validateAccount(account, moduleId, false);
	}
	/**
	 * validateAccount
	 * Validate account allowing customer defined rules
	 * @param account full account number without dash '-'
	 * @param moduleId specific module ID like 017, wsk, etc.
	 * @param reminderCanBeZero, reminder can be or not be zero
	 * @return valid or invalid
	 * @throw CheckDigitException
	 */
	public boolean validateAccount(String account, String moduleId, boolean reminderCanBeZero) throws CheckDigitException {
		return CheckDigit.validateAccount(account, moduleId, reminderCanBeZero);
	}
}
