package com.seldafen.SmartBrand.donquijote.util.helper;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypeHelper
{
	private static final String ClassName = "[" + TypeHelper.class.getSimpleName() + "]";

	/**
	 * Safe parse string to int
	 * @param value String
	 * @return int
	 */

	public static int safeParseInt(String value)
	{
		// Returns 0 for null, empty, non-numeric or out-of-int-range input, so a result of 0
		// cannot be told apart from a parsed "0".
		int rtn = 0;

		try {
			if (value != null && !value.equals(""))
			{
				rtn = Integer.parseInt(value);
			}
		}
		catch (NumberFormatException ex)
		{

		}

		return rtn;
	}

	/**
	 * 이메일 형식 체크
	 * @param strValue
	 * @return
	 */
	public static boolean isValidEmail(String strValue){
		Pattern p = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher m = p.matcher(strValue);
		return m.matches();
	}



	/**
	 * 카드 유효기간 월/년 체크
	 * @param preMonth
	 * @return
	 */
	public static boolean isValidCreditLimit(String preMonth){
		// Only the first month digit is limited to 0 or 1, so "12/25" passes and so do "00/25" and
		// "19/25".
		Pattern p = Pattern.compile("[01]\\d{1}/\\d{2}");
		Matcher m = p.matcher(preMonth);
		return m.matches();
	}
	/**
	 * 카드 유효기간 월/년 체크
	 * @param preMonth
	 * @return
	 */
	public static boolean isValidCreditLimitNumber(String preMonth){
		// Same rule as the slash form but as four bare digits, e.g. "1225".
		Pattern p = Pattern.compile("[01]\\d{1}\\d{2}");
		Matcher m = p.matcher(preMonth);
		return m.matches();
	}

	/**
	 * 주민번호 전체 형식 및 정확한 날짜인지 체크
	 * @param preRegist
	 * @return
	 */
	public static boolean isValidRegistFullNumber(String preRegist){
		// Thirteen digits with the seventh digit in 1–4; the first six digits are then read as
		// yyMMdd.
		Pattern p = Pattern.compile("\\d{6}[1-4]\\d{6}");
		Matcher m = p.matcher(preRegist);
		boolean isChecked = m.matches();

		if(isChecked){

			Calendar nowDate = Calendar.getInstance();
			Calendar ssnDate = Calendar.getInstance();
			// Century prefix of the current year, e.g. 2024 gives 20, so "95" is first read as
			// 2095 and then moved back 100 years below.
			int nowYy = Integer.parseInt(String.valueOf(nowDate.get(Calendar.YEAR)).substring(0,2));

			ssnDate.set(
					Integer.parseInt(nowYy+preRegist.substring(0,2)),
					Integer.parseInt(preRegist.substring(2,4))-1,
					Integer.parseInt(preRegist.substring(4,6))
					);
			// Time fields are cleared so that a birth date equal to today is not counted as after
			// now.
			nowDate.set(Calendar.HOUR_OF_DAY, 0);
			nowDate.set(Calendar.MINUTE, 0);
			nowDate.set(Calendar.SECOND, 0);
			nowDate.set(Calendar.MILLISECOND, 0);
			ssnDate.set(Calendar.HOUR_OF_DAY, 0);
			ssnDate.set(Calendar.MINUTE, 0);
			ssnDate.set(Calendar.SECOND, 0);
			ssnDate.set(Calendar.MILLISECOND, 0);

			if(ssnDate.after(nowDate)){
				//ssnDate가 nowDate보다 뒤면 100년 전 출생으로 본다
				ssnDate.add(Calendar.YEAR, -100);
			}

			// Builds yyyyMMdd from the adjusted century plus the raw six digits, e.g. "19" +
			// "950315". Month and day come from the string, not from the lenient Calendar, which
			// would roll "0231" into March.
			isChecked = DateTimeHelper.isDateValidate(String.valueOf(ssnDate.get(Calendar.YEAR)).substring(0,2)+preRegist.substring(0,6));

		}
		return isChecked;
	}

	/**
	 * 주민번호 뒷자리 형식 체크
	 * @param preRegist
	 * @return
	 */
	public static boolean isValidRegistSecondNumber(String preRegist){
		Pattern p = Pattern.compile("[1-4]\\d{6}");
		Matcher m = p.matcher(preRegist);
		return m.matches();
	}

	/**
	 * 숫자 형식 체크
	 * @param preNumber
	 * @return
	 */
	public static boolean isValidNumber(String preNumber){
		Pattern p = Pattern.compile("[0-9]+");
		Matcher m = p.matcher(preNumber);
		return m.matches();
	}

	/**
	 * 이메일 앞자리 형식 체크
	 * @param preEmail
	 * @return
	 */
	public static boolean isValidPreEmail(String preEmail){
		Pattern p = Pattern.compile("[a-zA-Z_0-9]+");
		Matcher m = p.matcher(preEmail);
		return m.matches();
	}
	
	/**
	 * 유아이디 형식 체크
	 * @param userID
	 * @return
	 */
	public static boolean isValidUserID(String userID){
		Pattern p = Pattern.compile("[a-zA-Z_0-9]+");
		Matcher m = p.matcher(userID);
		return m.matches();
	}
	
	/**
	 * PWD 형식 체크
	 * @param userPWD
	 * @return
	 */
	public static boolean isValidUserPWD(String userPWD){
		Pattern p = Pattern.compile("[a-zA-Z_0-9]+");
		Matcher m = p.matcher(userPWD);
		boolean isChecked = m.matches();
		if(isChecked){
			p = Pattern.compile("[a-zA-Z]+");
			m = p.matcher(userPWD);
			boolean IsAlphaB = m.matches();
			
			p = Pattern.compile("[0-9]+");
			m = p.matcher(userPWD);
			boolean IsNumB = m.matches();
			
			// Only letters, digits or '_' are allowed, and the value may not be all letters or all
			// digits: "abc123" passes, "abcdef" and "123456" fail.
			if(IsAlphaB == false && IsNumB == false){
				isChecked = true;
			}else{
				isChecked = false;
			}
		}
		return isChecked;
	}

        /**
	 * 별명 형식 체크
	 * @param nick
	 * @return
	 */
	public static boolean isValidNick(String nick){
            // A letters-only nick needs 4–10 characters; any other nick needs 2–6, so "abc" fails
            // and "a1" passes.
            boolean isEag = true;

            //별명은 영문 4~10글자 또는 그 외 2~6글자만 가능
            Pattern p = Pattern.compile("[a-zA-Z]+");           
            Matcher m = p.matcher(nick);
		boolean isEglish = m.matches();

                if(isEglish){
                    if(nick.length() > 3 && nick.length() < 11){
                        isEag = true;
                    }else{
                        isEag = false;
                    }
                }else{
                    if(nick.length() > 1 && nick.length() < 7){
                        isEag = true;
                    }else{
                        isEag = false;
                    }
                }
		
		return isEag;
	}

        /**
         * 핸드폰 번호 체크
         * @param phoneNum
         * @return
         */
        public static boolean isValidPhoneNum(String phoneNum){
            Pattern p = Pattern.compile("[0-9]+");
            Matcher m = p.matcher(phoneNum);
            boolean isNumber = m.matches();

            // The || stops before substring when the regex fails, so an empty string returns false
            // here instead of throwing.
            if(!isNumber || !phoneNum.substring(0, 1).equals("0")){
                return  false;
            }
            
            if(phoneNum.length() == 10 || phoneNum.length() == 11){
                return  true;
            }else{
                return  false;
            }
        }
        
        /*
         * verified that the string is a number or not.
         * support decimal point and positive/negative sign
         */

    public static boolean checkPhoneNum(String phonenum){
        // After hyphens are removed, anything Double.parseDouble accepts passes, including "1.5",
        // "-3", "1e5" and "NaN".
        String  str = phonenum.replaceAll("-","");

        boolean result = false;

        if (isStringDouble(str)){
            System.out.println("숫자입니다.");
            result  = true;
        }else{
            System.out.println("숫자가 아닙니다.");
        }
        return result;
    }
    /*
     * verified that the string is a number(include decimal point and positive/negative sign) or not.
     */
    public static boolean isStringDouble(String s) {
            try {
                // Accepts a sign, a decimal point, an exponent and the words NaN and Infinity,
                // with no length limit.
                Double.parseDouble(s);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
    }

    /*
     * 품을 ,기준으로 나눠서 숫자를 포메팅을 위해 
     */
    public static String checkCommaNum(String num){
        String strComma = "";
        // Commas are stripped only when the string holds nothing but digits and commas: "1,234"
        // becomes "1234", "1,2a" comes back unchanged.
        if (num.matches("[\\d,]*")){
            String[] temp = num.split(",");
            for (int i = 0; i < temp.length; i++){
                strComma += temp[i];
            }
        }else{
            strComma = num;
        }
        return strComma;
    }

    /**
     * 휴대폰 번호 형식 체크 ('-' 제거 후)
     * @param phonenum
     * @return
     */
    public static boolean checkCPNum(String phonenum){
        String str = phonenum.replaceAll("-","");
        // Example: "010-1234-5678" becomes "01012345678" and matches; the pattern allows 10 or 11
        // digits after hyphens are removed.
        String reg = "^0(?:10|11|16|17|18|19)(?:\\d{3}|\\d{4})\\d{4}$";
        boolean result = str.matches(reg);
        return result;
    }
    
	/**
	 * 나이 계산
	 * @param ssn 주민등록번호 주민번호 6자리 또는 전체 13자리
	 * @return 나이 ( 사용에러시 -1 )
	 */
	public static int getAge(String ssn){
		// Stays -1 for null, fewer than six characters or non-numeric date digits, because the
		// NumberFormatException is caught below.
		int result = -1;
		try{
			if(ssn == null || ssn.length() < 6){
				throw new Exception();
			}

			Calendar nowDate = Calendar.getInstance();
			Calendar ssnDate = Calendar.getInstance();
			int nowYy = Integer.parseInt(String.valueOf(nowDate.get(Calendar.YEAR)).substring(0,2));

			ssnDate.set(
					Integer.parseInt(nowYy+ssn.substring(0,2)),
					Integer.parseInt(ssn.substring(2,4))-1,
					Integer.parseInt(ssn.substring(4,6))
					);
			nowDate.set(Calendar.HOUR_OF_DAY, 0);
			nowDate.set(Calendar.MINUTE, 0);
			nowDate.set(Calendar.SECOND, 0);
			nowDate.set(Calendar.MILLISECOND, 0);
			ssnDate.set(Calendar.HOUR_OF_DAY, 0);
			ssnDate.set(Calendar.MINUTE, 0);
			ssnDate.set(Calendar.SECOND, 0);
			ssnDate.set(Calendar.MILLISECOND, 0);

			if(ssnDate.after(nowDate)){
				//ssnDate가 nowDate보다 뒤면 100년 전 출생으로 본다
				ssnDate.add(Calendar.YEAR, -100);
			}

			// Example: born 950315, today 2024-03-14 gives 2024 - 1995 = 29, then 28 because the
			// birthday has not come yet this year.
			result = nowDate.get(Calendar.YEAR) - ssnDate.get(Calendar.YEAR);
			if(nowDate.get(Calendar.MONTH) - ssnDate.get(Calendar.MONTH) < 0){
				result--;
			}else if(nowDate.get(Calendar.MONTH) - ssnDate.get(Calendar.MONTH) == 0){
				if(nowDate.get(Calendar.DAY_OF_MONTH) - ssnDate.get(Calendar.DAY_OF_MONTH) < 0 ){
					result--;
				}
			}
		}catch(Exception e){
			result = -1;
		}
		return  result;
	}
}
