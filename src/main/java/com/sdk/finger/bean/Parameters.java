/*
 * Serializable container for one response, made of an OcrRes recognition result, a Result entry,
 * an array of SentenceResult items and an int operate state. Each part is set and read on its own
 * and nothing ties them together, so any part may still be null or zero when read.
 */
package com.sdk.finger.bean;

import java.io.Serializable;
import java.util.List;

public class Parameters implements Serializable {

	/**
	 * Static, so it can be built and serialized without a Parameters instance. It groups a
	 * sentence with its confidence, per-character OcrChar entries, two string lists with an int
	 * index for each, and ExtParams.
	 */
	public static class OcrRes implements Serializable {

		/**
		 * Fixed stream identifier; changing it stops earlier serialized OcrRes objects from
		 * deserializing.
		 */
		private static final long serialVersionUID = 733682459231139368L;
		private int backupIndex;
		private String sentence;
		private double sentenceConfidence;
		private int useIndex;
		private List<OcrChar> allChars;
		private List<String> backupContent;
		private List<String> content;
		private ExtParams extParams;

		public List<OcrChar> getAllChars() {
			return allChars;
		}


		public List<String> getBackupContent() {
			return backupContent;
		}

		public int getBackupIndex() {
			return backupIndex;
		}

		public List<String> getContent() {
			return content;
		}

		public ExtParams getExtParams() {
			return extParams;
		}

		public String getSentence() {
			return sentence;
		}

		public double getSentenceConfidence() {
			return sentenceConfidence;
		}

		public int getUseIndex() {
			return useIndex;
		}

		public void setAllChars(List<OcrChar> allChars) {
			this.allChars = allChars;
		}


		public void setBackupContent(List<String> backupContent) {
			this.backupContent = backupContent;
		}

		public void setBackupIndex(int backupIndex) {
			this.backupIndex = backupIndex;
		}


		public void setContent(List<String> content) {
			this.content = content;
		}

		public void setExtParams(ExtParams extParams) {
			this.extParams = extParams;
		}

		/**
		 * Unlike the other setters this returns the same object, so creating one and setting its
		 * sentence can be done in a single chained expression.
		 */
		public OcrRes setSentence(String sentence) {
			this.sentence = sentence;
			return this;
		}

		public void setSentenceConfidence(double sentenceConfidence) {
			this.sentenceConfidence = sentenceConfidence;
		}

		public void setUseIndex(int useIndex) {
			this.useIndex = useIndex;
		}



	}


	/**
	 * Has no void setter, only the chaining setSentenceResult below.
	 */
	private SentenceResult[] sentenceResult;

	private int operateState;

	public Parameters() {
	}

	private OcrRes ocrRes;
	private Result result;

	public OcrRes getOcrRes() {
		return ocrRes;
	}

	public void setOcrRes(OcrRes ocrRes) {
		this.ocrRes = ocrRes;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public SentenceResult[] getSentenceResult() {
		return sentenceResult;
	}

	public int getOperateState() {
		return operateState;
	}

	public void setOperateState(int operateState) {
		this.operateState = operateState;
	}

	private static final long serialVersionUID = 5660573900049417758L;

	/**
	 * Returns this for chaining and stores the caller's array itself, so later changes the caller
	 * makes to its elements show through getSentenceResult.
	 */
	public Parameters setSentenceResult(SentenceResult[] sentenceResult) {
		this.sentenceResult = sentenceResult;
		return this;
	}
}
