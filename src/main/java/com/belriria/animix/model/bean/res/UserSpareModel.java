/*
 * Describes one model record: modelid, sourcemodelid, userid and task id strings, a name, a
 * modeltype, a modelurl, a headImageUrl, a gender, a status, createprogress, the modifycnt
 * counters, a list of source image ids, a trainmemo, and creation and update times. It is a plain
 * holder whose accessors pass values through without parsing, checking or copying, so every string
 * and the list start null and every int starts at 0. GenerationResponse, GifGenerationResponse,
 * SpareTaskResponse, SpareTaskModelDetails and UserInfo each hold one of these.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;
import java.util.List;

public class UserSpareModel implements Serializable {
    /**
     * availableavatarmodifycnt, availablemodifycnt and modifycnt are set independently. Nothing
     * here lowers an available count when modifycnt rises, and nothing keeps any of them from
     * going negative.
     */
    private int availableavatarmodifycnt;
    private int availablemodifycnt;
    /**
     * An int with no range enforced, so any value the setter receives, including a negative one,
     * is stored as is.
     */
    private int createprogress;
    /**
     * createtime and updatetime are plain strings, so ordering records by time means parsing them
     * first. Comparing the strings directly orders them correctly only if their format happens to
     * sort that way.
     */
    private String createtime;
    private String gender;
    private String headImageUrl;
    private String imgpreoutput;
    /**
     * mainfaceimageid and mainsourceimageid are separate ids, and nothing checks that either one
     * appears in sourceImgIds.
     */
    private String mainfaceimageid;
    private String mainsourceimageid;
    private String modelid;
    private String modelname;
    private String modeltype;
    private String modelurl;
    private int modifycnt;
    /**
     * Returned by reference, so a caller that edits the list also edits this model's ids, and it
     * stays null, not empty, until setSourceImgIds runs.
     */
    private List<String> sourceImgIds;
    private String sourcemodelid;
    /**
     * Status is free text here, so any test of it compares strings, and a value that differs in
     * case or spelling fails to match.
     */
    private String status;
    private String taskid;
    private String trainmemo;
    private String updatetime;
    private String userid;
    /**
     * zapdosimgpretaskid, zapdostraintaskid and taskid are three independent id strings, and
     * setting one does not change the others.
     */
    private String zapdosimgpretaskid;
    private String zapdostraintaskid;

    public int getAvailableavatarmodifycnt() {
        return this.availableavatarmodifycnt;
    }

    public int getAvailablemodifycnt() {
        return this.availablemodifycnt;
    }

    public int getCreateprogress() {
        return this.createprogress;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHeadImageUrl() {
        return this.headImageUrl;
    }

    public String getImgpreoutput() {
        return this.imgpreoutput;
    }

    public String getMainfaceimageid() {
        return this.mainfaceimageid;
    }

    public String getMainsourceimageid() {
        return this.mainsourceimageid;
    }

    public String getModelid() {
        return this.modelid;
    }

    public String getModelname() {
        return this.modelname;
    }

    public String getModeltype() {
        return this.modeltype;
    }

    public String getModelurl() {
        return this.modelurl;
    }

    public int getModifycnt() {
        return this.modifycnt;
    }

    public List<String> getSourceImgIds() {
        return this.sourceImgIds;
    }

    public String getSourcemodelid() {
        return this.sourcemodelid;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTaskid() {
        return this.taskid;
    }

    public String getTrainmemo() {
        return this.trainmemo;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getZapdosimgpretaskid() {
        return this.zapdosimgpretaskid;
    }

    public String getZapdostraintaskid() {
        return this.zapdostraintaskid;
    }

    public void setAvailableavatarmodifycnt(int availableavatarmodifycnt) {
        this.availableavatarmodifycnt = availableavatarmodifycnt;
    }

    public void setAvailablemodifycnt(int availablemodifycnt) {
        this.availablemodifycnt = availablemodifycnt;
    }

    public void setCreateprogress(int createprogress) {
        this.createprogress = createprogress;
    }

    public void setCreatetime( String createtime) {
        this.createtime = createtime;
    }

    public void setGender( String gender) {
        this.gender = gender;
    }

    public void setHeadImageUrl( String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setImgpreoutput( String imgpreoutput) {
        this.imgpreoutput = imgpreoutput;
    }

    public void setMainfaceimageid( String mainfaceimageid) {
        this.mainfaceimageid = mainfaceimageid;
    }

    public void setMainsourceimageid( String mainsourceimageid) {
        this.mainsourceimageid = mainsourceimageid;
    }

    public void setModelid( String modelid) {
        this.modelid = modelid;
    }

    public void setModelname( String modelname) {
        this.modelname = modelname;
    }

    public void setModeltype( String modeltype) {
        this.modeltype = modeltype;
    }

    public void setModelurl( String modelurl) {
        this.modelurl = modelurl;
    }

    public void setModifycnt(int modifycnt) {
        this.modifycnt = modifycnt;
    }

    public void setSourceImgIds(List<String> sourceImgIds) {
        this.sourceImgIds = sourceImgIds;
    }

    public void setSourcemodelid( String sourcemodelid) {
        this.sourcemodelid = sourcemodelid;
    }

    public void setStatus( String status) {
        this.status = status;
    }

    public void setTaskid( String taskid) {
        this.taskid = taskid;
    }

    public void setTrainmemo( String trainmemo) {
        this.trainmemo = trainmemo;
    }

    public void setUpdatetime( String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUserid( String userid) {
        this.userid = userid;
    }

    public void setZapdosimgpretaskid( String zapdosimgpretaskid) {
        this.zapdosimgpretaskid = zapdosimgpretaskid;
    }

    public void setZapdostraintaskid( String zapdostraintaskid) {
        this.zapdostraintaskid = zapdostraintaskid;
    }
}
