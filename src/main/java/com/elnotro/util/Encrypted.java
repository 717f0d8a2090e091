/*
 * Encrypts text with AES in CBC mode and decrypts hex input, using a key and IV taken from two
 * static strings. Plain text is padded with spaces to a whole number of 16-byte blocks because the
 * cipher adds no padding of its own, and decrypted bytes keep those spaces. Set the static
 * SecretKey and iv before creating an instance, since the key and IV specs are built from them at
 * construction.
 */
package com.elnotro.util;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrypted {

	public static String SecretKey="";
	public static String iv="";

	private Cipher cipher;
	
	private IvParameterSpec lockivvaluespec= new IvParameterSpec(iv.getBytes());

	private  SecretKeySpec lockkeyvaluespec =   new SecretKeySpec(SecretKey.getBytes(),"AES");
	private static final String HEX = "0123456789ABCDEF";

	public Encrypted() {
		try {
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	public byte[] encrypt(String data) throws Exception
	{
		if(data==null || data.length()==0)
			throw new Exception("Empty string");

		byte[] encrypted = null;

		try {
			cipher.init(Cipher.ENCRYPT_MODE, lockkeyvaluespec, lockivvaluespec);
			// Example: abc is 3 UTF-8 bytes, so padString adds 13 spaces to fill one 16-byte
			// block; an input of exactly 16 bytes gets a full extra block of 16 spaces.
			encrypted =  cipher.doFinal(padString(data).getBytes("UTF-8"));

		}catch (Exception e)
		{
			throw new Exception("[encrypt] " +  e.getMessage());
		}		
		return encrypted;
	}

	public byte[] decrypt(String data) throws Exception
	{
		if(data==null || data.length()==0)
			throw new Exception("Empty string");

		byte[] decrypted = null;

		try {
			cipher.init(Cipher.DECRYPT_MODE, lockkeyvaluespec, lockivvaluespec);
			decrypted = cipher.doFinal(hexToBytes(data));
		}catch (Exception e)
		{
			throw new Exception("[decrypt] " + e.getMessage());
		}
		return decrypted;
	}

	public static String bytesToHex(byte[] raw) 
	{
		final StringBuffer result = new StringBuffer(2*raw.length);
		for (int i=0; i<raw.length; i++) 
		{
			// The mask keeps sign extension out: byte -1 shifted right by 4 is still -1, and &
			// 0x0f turns it into 15, so the byte prints as FF.
			result.append(HEX.charAt((raw[i]>>4)&0x0f)).append(HEX.charAt(raw[i]&0x0f));
		}
		return result.toString();
	}

	public static byte[] hexToBytes(String str) {
		if (str==null) {
			return null;
		} else if (str.length() < 2) {
			return null;
		} else {
			// An odd length drops the last character: ABC gives one byte, 0xAB.
			int len = str.length() / 2;
			byte[] buffer = new byte[len];
			for (int i=0; i<len; i++) {
				buffer[i] = (byte) Integer.parseInt(str.substring(i*2,i*2+2),16);
			}
			return buffer;
		}
	}
	private static String padString(String source) {
		char paddingChar = ' ';
		int size = 16;
		// The cipher works on the UTF-8 bytes, so those are counted, not the characters.
		int x = source.getBytes(StandardCharsets.UTF_8).length % size;
		int padLength = size - x;

		for (int i = 0; i < padLength; i++) {
			source += paddingChar;
		}

		return source;
	}
}
