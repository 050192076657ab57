/*
 * Holds a batch number, a status string and a ResultBean of nine text fields, such as name,
 * idNumber, birthday and issuer. Every value is a String stored as given; no date, number or sex
 * value is parsed or checked.
 */
package com.zentevia.klbb.model.resp;

public class OcrBean {

    private String batchNo;
    /**
     * Null until setResult is called, so callers must check it before reading any card field.
     */
    private ResultBean result;
    private String status;

    public String getBatchNo() {
        return batchNo;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A static nested class, so it can be built and filled without an enclosing OcrBean.
     */
    public static class ResultBean {

        /**
         * Dates such as birthday and validate are kept as text, so any comparison needs the caller
         * to parse them.
         */
        private String birthday;
        /**
         * card_number and idNumber are separate fields; setting one leaves the other unchanged.
         */
        private String card_number;
        private String idNumber;
        private String issuer;
        private String name;
        private String people;
        private String sex;
        private String type;
        private String validate;

        public String getBirthday() {
            return birthday;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIssuer() {
            return issuer;
        }

        public String getName() {
            return name;
        }

        public String getPeople() {
            return people;
        }

        public String getSex() {
            return sex;
        }

        public String getType() {
            return type;
        }

        public String getValidate() {
            return validate;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }
    }
}
