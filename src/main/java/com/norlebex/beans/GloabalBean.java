/*
 * Keeps one process-wide instance that holds the latest boiler tech, boiler data and WiFi box
 * beans, plus room beans in two maps keyed by therId. Callers fetch the instance with getInstance
 * and read or replace each value. Single-bean fields stay null until set.
 */
package com.norlebex.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个全局的bean
 */

public class GloabalBean {
    /**
     * volatile makes a fully built instance visible to other threads once the reference is
     * published.
     */
    private static volatile GloabalBean mInstance = null;
    private BoilerTechBean boilerTechBean;
    private Map<String, RoomDataBean> roomDataBeanMap = new HashMap<>();
    private Map<String, Room196Bean> room196BeanMap = new HashMap<>();
    private BoilerData boilerData;
    private WiFiBoxRespone wiFiBoxRespone;

    private GloabalBean() {
    }

    public static GloabalBean getInstance() {
        // The first check skips locking once the instance exists; the second, under the lock,
        // keeps two racing threads from both constructing it.
        if (mInstance == null) {
            synchronized (GloabalBean.class) {
                if (mInstance == null) {
                    mInstance = new GloabalBean();
                }
            }
        }
        return mInstance;
    }

    public BoilerTechBean getBoilerTechBean() {
        return boilerTechBean;
    }

    public void setBoilerTechBean(BoilerTechBean boilerTechBean) {
        this.boilerTechBean = boilerTechBean;
    }

    /**
     * Returns null for an id that was never stored.
     */
    public RoomDataBean getRoomDataBean(String therId) {
        return roomDataBeanMap.get(therId);
    }

    /**
     * Storing under an existing id replaces the earlier bean.
     */
    public void setRoomDataBean(String therId, RoomDataBean roomDataBean) {
        this.roomDataBeanMap.put(therId, roomDataBean);
    }

    public Room196Bean getRoom196Bean(String therId) {
        return room196BeanMap.get(therId);

    }

    public void setRoom196Bean(String therId, Room196Bean room196Bean) {
        this.room196BeanMap.put(therId, room196Bean);
    }
    public BoilerData getBoilerData() {
        return boilerData;
    }

    public void setBoilerData(BoilerData boilerData) {
        this.boilerData = boilerData;
    }

    public WiFiBoxRespone getWiFiBoxRespone() {
        return wiFiBoxRespone;
    }

    public void setWiFiBoxRespone(WiFiBoxRespone wiFiBoxRespone) {
        this.wiFiBoxRespone = wiFiBoxRespone;
    }
}
