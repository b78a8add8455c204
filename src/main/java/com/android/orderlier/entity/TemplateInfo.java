package com.android.orderlier.entity;

/**
 * One field (with its options and value) of a report or survey template.
 */
public class TemplateInfo {
	private String id;
	private String modelId;
	private int modelInfoId;
	private String modelName;
	private String fieldId;
	private String fieldName;
	private String fieldType;
	private int fieldOrder;
	private String optionName;
	private String optionValue;
	private String optionOrder;
	private String required;
	private String value;
	private String saveValue;
	private String[] tempValue;
	private int fieldscore;
	private String filedcorrect;
	private int filedscore_actual;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public int getModelInfoId() {
		return modelInfoId;
	}

	public void setModelInfoId(int modelInfoId) {
		this.modelInfoId = modelInfoId;
	}

	public String getModelName() {
		return modelName;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public int getFieldOrder() {
		return fieldOrder;
	}

	public void setFieldOrder(int fieldOrder) {
		this.fieldOrder = fieldOrder;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public String getOptionOrder() {
		return optionOrder;
	}

	public void setOptionOrder(String optionOrder) {
		this.optionOrder = optionOrder;
	}

	public String getRequired() {
		return required;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSaveValue() {
		return saveValue;
	}

	public void setSaveValue(String saveValue) {
		this.saveValue = saveValue;
	}

	public String[] getTempValue() {
		return tempValue;
	}

	public void setTempValue(String[] tempValue) {
		this.tempValue = tempValue;
	}

	public int getFieldscore() {
		return fieldscore;
	}

	public void setFieldscore(int fieldscore) {
		this.fieldscore = fieldscore;
	}

	public String getFiledcorrect() {
		return filedcorrect;
	}

	public void setFiledcorrect(String filedcorrect) {
		this.filedcorrect = filedcorrect;
	}

	public int getFiledscore_actual() {
		return filedscore_actual;
	}

	public void setFiledscore_actual(int filedscore_actual) {
		this.filedscore_actual = filedscore_actual;
	}

}
