/*
 * Outcome of checking or parsing a report; toString returns each constant's Chinese description
 * instead of its name.
 */
package com.melridex.creditreport;

public enum ParseStatus
{
    PARSE_VALID("解析合法"), 
    UNSUPPORT_REPORT("明细版或者银行版，暂时不解析"), 
    IMAGE_FORMAT("图片格式，暂时不解析"), 
    UNCOMPLETED_REPORT("报告不完整，暂时不解析"),
    UNKOWN_ERROR("未知错误");
    
    private String desc;
    
    private ParseStatus(String info)
    {
        this.desc = info;
    }
    
    public String toString()
    {
        return desc;
    }
    
}
