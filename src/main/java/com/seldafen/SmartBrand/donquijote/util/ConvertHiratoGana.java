/*
 * Converts the first character of a string between hiragana and katakana by adding or subtracting
 * 96 from its character code.
 */
package com.seldafen.SmartBrand.donquijote.util;

public class ConvertHiratoGana {
	 
     /**
      * Has a return type, so despite sharing the class name it is an ordinary instance method;
      * true converts to katakana, false to hiragana.
      */
     public String ConvertHiratoGana(boolean ConvertFlag, String sText)
     {
    	 return ConvertFlag ? ConvertHiraToGana(sText) : ConvertGanaToHira(sText);
     }

     // 히라가나와 가타카나는 코드값이 96 차이
     private String ConvertHiraToGana(String sText)
     {
         // Only charAt(0) is read, so the result is one character and an empty string throws;
         // U+3042 plus 96 gives U+30A2.
         int iNumgan = (int)sText.charAt(0) ;
         char s = (char)(iNumgan+96);
         
         Character cr = new Character(s);
         String Temp = cr.toString();

         return Temp;
     }

     private String ConvertGanaToHira(String sText)
     {
         int iNumhira = (int)sText.charAt(0);
         char s = (char)(iNumhira-96);
         
         Character cr = new Character(s);
         String Temp = cr.toString();

         return Temp;
     }
}
