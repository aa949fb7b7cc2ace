/*
 * Formats amounts as text. Korean style rounds to a whole number with thousands separators, and US
 * style keeps two decimals. The int and double overloads go through the string versions. A
 * currency code maps to a symbol, or to an empty string when the code is unknown.
 */
package com.seldafen.SmartBrand.donquijote.util.helper;

import java.text.DecimalFormat;

/**
 * MoneyHelper
 * 
 * 숫자 to 통화정보 문자열 변환을 담당하는 Helper     
 */
public class MoneyHelper {
	private static DecimalFormat dfKor = new DecimalFormat("###,###");
	private static DecimalFormat dfUs = new DecimalFormat("###,##0.00");
	
	public static String getKor(String value){
		String returnValue =  value;
		
		if(returnValue!=null && !"".equals(returnValue.trim())){
			try{
				// Commas are stripped first, so "1,234.6" becomes 1234.6, which rounds to 1235 and
				// prints as "1,235".
				returnValue = returnValue.replaceAll(",", "");
				double amount = Double.parseDouble(returnValue);
				returnValue = dfKor.format(Math.round(amount));//반올림처리
			}catch(Exception e){
				// If parsing fails, the input is returned with its commas already removed.
				e.printStackTrace();
			}
		}else{		
			returnValue = "0";
		}
		return returnValue;
	}
	
	//for inpuparam Integer
	public static String getKor(int value){
		return getKor(String.valueOf(value));
	}
	
	public static String getUs(String value){
		String returnValue =  value;
		
		if(returnValue!=null && !"".equals(returnValue.trim())){
			try{
				// Commas are not stripped here, so "1,234" fails to parse and comes back
				// unchanged, while "5" gives "5.00".
				double amount = Double.parseDouble(value);
				returnValue = dfUs.format(amount);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{		
			returnValue = "0";
		}
		return returnValue;
	}
	
	public static String getUs(int value){
		return getUs(String.valueOf(value));
	}
	
	//for inpuparam Double
	public static String getKor(double buy){
		return getKor(String.valueOf(buy));
	}
	
	/*
	 * 국가별 화폐단위 가져오는 메소드
	 *
	 * @param	String, 통화 코드
	 * @return	String, 국가별 화폐단위
	 * 
	 */
	public static String getNationCurrency (String currencyCode) {
		String unit = "";
		
		if(currencyCode.equals("KRW")){
			unit = "￦";		
		} else if(currencyCode.equals("JPY")){
			unit = "￥";
		} else if(currencyCode.equals("USD")){
			unit = "$";
		} else if(currencyCode.equals("CNY")){
			unit = "元";
		}
		
		return unit;
	}
	
}
