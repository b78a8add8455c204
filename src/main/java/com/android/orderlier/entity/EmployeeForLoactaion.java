/*
 * Carries one employee entry as strings. It can be built in one call through the seven-argument
 * constructor, or empty and then filled field by field through the setters. Because it implements
 * Serializable, instances can go through Java object serialization.
 */
package com.android.orderlier.entity;

import java.io.Serializable;

public class EmployeeForLoactaion implements Serializable {

    private String ID;
    private String ORDERINDEX;
    private String FID;
    private String NAME;
    private String WORKPOSITION;
    private String COMPANYNAME;
    private String EMPTEL;
    private String PATH;

    /**
     * Sets every field except PATH, which stays null until setPATH is called.
     */
    public EmployeeForLoactaion(String iD, String oRDERINDEX, String fID, String nAME, String wORKPOSITION, String cOMPANYNAME, String eMPTEL) {
        this.ID = iD;
        this.ORDERINDEX = oRDERINDEX;
        this.FID = fID;
        this.NAME = nAME;
        this.WORKPOSITION = wORKPOSITION;
        this.COMPANYNAME = cOMPANYNAME;
        this.EMPTEL = eMPTEL;
    }

    /**
     * Leaves every field null, for filling through the setters.
     */
    public EmployeeForLoactaion() {

    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getORDERINDEX() {
        return ORDERINDEX;
    }

    public void setORDERINDEX(String oRDERINDEX) {
        ORDERINDEX = oRDERINDEX;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String fID) {
        FID = fID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String nAME) {
        NAME = nAME;
    }

    public String getWORKPOSITION() {
        return WORKPOSITION;
    }

    public void setWORKPOSITION(String wORKPOSITION) {
        WORKPOSITION = wORKPOSITION;
    }

    public String getCOMPANYNAME() {
        return COMPANYNAME;
    }

    public void setCOMPANYNAME(String cOMPANYNAME) {
        COMPANYNAME = cOMPANYNAME;
    }

    public String getEMPTEL() {
        return EMPTEL;
    }

    public void setEMPTEL(String eMPTEL) {
        EMPTEL = eMPTEL;
    }

    public String getPATH() {
        return PATH;
    }

    public void setPATH(String pATH) {
        PATH = pATH;
    }

    @Override
    public String toString() {
        // Lists only the seven constructor fields, so PATH never appears in this text even when it
        // is set.
        return "EmployeeForLoactaion [ID=" + ID + ", ORDERINDEX=" + ORDERINDEX + ", FID=" + FID + ", NAME=" + NAME + ", WORKPOSITION=" + WORKPOSITION
                + ", COMPANYNAME=" + COMPANYNAME + ", EMPTEL=" + EMPTEL + "]";
    }


}
