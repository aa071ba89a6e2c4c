package kd.ebg.aqap.banks.pab.dc.services;

import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * Province codes of GB/T 2260, found by the start of the province name.
 */
public class SzdbNewProvinceCode {

    private static final String[][] PROVINCES = {
            {"北京", "11"}, {"天津", "12"}, {"河北", "13"}, {"山西", "14"}, {"内蒙古", "15"},
            {"辽宁", "21"}, {"吉林", "22"}, {"黑龙江", "23"},
            {"上海", "31"}, {"江苏", "32"}, {"浙江", "33"}, {"安徽", "34"}, {"福建", "35"}, {"江西", "36"}, {"山东", "37"},
            {"河南", "41"}, {"湖北", "42"}, {"湖南", "43"}, {"广东", "44"}, {"广西", "45"}, {"海南", "46"},
            {"重庆", "50"}, {"四川", "51"}, {"贵州", "52"}, {"云南", "53"}, {"西藏", "54"},
            {"陕西", "61"}, {"甘肃", "62"}, {"青海", "63"}, {"宁夏", "64"}, {"新疆", "65"}
    };

    /** For example 广东 and 广东省 both give 44; an unknown or empty name gives "". */
    public static String getProvinceCode(String provinceName) {
        if (StringUtils.isNotEmpty(provinceName)) {
            for (String[] province : PROVINCES) {
                if (provinceName.startsWith(province[0])) {
                    return province[1];
                }
            }
        }
        return "";
    }
}
