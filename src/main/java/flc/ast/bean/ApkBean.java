/*
 * Adds a public pkgName string field to the SelBean base type.
 */
package flc.ast.bean;

import stark.common.basic.bean.SelBean;

public class ApkBean extends SelBean {
    public String pkgName;
}
