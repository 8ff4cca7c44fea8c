/*
 * Validates or computes an account's check digit from rules looked up by module id in the
 * CheckDigitSettings object that the bean container holds under "checkdigits". Both paths convert
 * the account to integers with the module's converter. They take the weighted sum of the first
 * weightArray.length positions, reduce it by the modulo and subtract the remainder from the
 * residue number. Validation then compares that digit with the position named by compareDigit.
 * Each two-argument overload passes false, so a zero remainder is rejected.
 */
package tw.com.dratavia.gaia.base.utils.cd;

import tw.com.dratavia.gaia.base.beans.GaiaBeanContainer;

public class CheckDigit {
	public static boolean validateAccount(String p_account,
			String p_moduleId) throws CheckDigitException {
		return validateAccount(p_account,p_moduleId,false);
	}
	public static boolean validateAccount(String p_account,
			String p_moduleId, boolean p_remmainderCanBeZero) throws CheckDigitException {
		int[] checkDigitArray;
		int remmainder, temp;
		try{
			CheckDigitSettings.CheckDigitBean aBean =
				((CheckDigitSettings)GaiaBeanContainer.newInstance().instantiable("checkdigits")).getCheckDigitBean(p_moduleId);
			int[] weightArray = aBean.getWeightArray();
			// compareDigit is a 1-based position, so an account shorter than it, or shorter than
			// the weight list, is rejected before any indexing.
			if (weightArray.length > p_account.length() || p_account.length() < aBean.getCompareDigit())
				throw new CheckDigitException("ACCOUNT NUMBER LENGTH IS NOT CORRECT!!");
			checkDigitArray = aBean.getCheckDigitClass().convertCheckDigitArray(p_account);
			temp = 0;
			for (int i = 0; i < weightArray.length; i++) {
				temp += checkDigitArray[i] * weightArray[i];
			}
			remmainder = temp % aBean.getModulo();
			if (remmainder == 0 && !p_remmainderCanBeZero)
				throw new CheckDigitException("REMEMIDER IS ZERO!!");
			// With weights {1,2,1} over converted values {1,2,3}, the sum is 8, modulo 10 leaves
			// 8, and residue 10 gives a check digit of 2. An allowed remainder of 0 gives 10,
			// which the next step turns into 0.
			temp = aBean.getResidueNumber()-remmainder;
			if (temp >= 10)// keep a single digit
				temp = temp - 10;
			if (temp == checkDigitArray[aBean.getCompareDigit()-1])
				return true;
			else
				return false;
		}catch (Exception e){
			// Every failure inside the try reaches the caller as this single message, including
			// the length and zero-remainder exceptions and a null rule for an unknown module id.
			throw new CheckDigitException("CHECK DIGIT ERROR!");
		}
	}
	
	public static int computeCheckDigit(String p_account,
			String p_moduleId) throws CheckDigitException {
		return computeCheckDigit(p_account,p_moduleId,false);
	}
	
	public static int computeCheckDigit(String p_account,
			String p_moduleId, boolean p_remmainderCanBeZero) throws CheckDigitException {
		int[] checkDigitArray;
		
		int remmainder, temp;
		
		try {
			CheckDigitSettings anObj = (CheckDigitSettings) GaiaBeanContainer
					.newInstance().instantiable("checkdigits");

			CheckDigitSettings.CheckDigitBean aBean = anObj
					.getCheckDigitBean(p_moduleId);
			
			int[] weightArray = aBean.getWeightArray();
			
			// Only the weight length is checked here, because this method never reads the
			// account's own compare position.
			if (weightArray.length > p_account.length())
				//若帳號長度小於定義的長度，表示根本找不到。
				throw new CheckDigitException(
						"ACCOUNT NUMBER LENGTH IS NOT CORRECT!!");
			
			//轉成陣列形式
			checkDigitArray = aBean.getCheckDigitClass().convertCheckDigitArray(
					p_account);
			
			//進行加權和
			temp = 0;
			for (int i = 0; i < weightArray.length; i++) {
				temp += checkDigitArray[i] * weightArray[i];
			}

			remmainder = temp % aBean.getModulo();
			
			if (remmainder == 0 && !p_remmainderCanBeZero)
				throw new CheckDigitException("REMEMIDER IS ZERO!!");
			
			temp = aBean.getResidueNumber() - remmainder;

			// keep a single digit
			if (temp >= 10)
				temp = temp - 10;
			return temp;
		} catch (Exception e) {
			throw new CheckDigitException("CHECK DIGIT ERROR!");
		}
	}
}
