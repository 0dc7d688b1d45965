/*
 * Stand-in for the app's backend (stubs/server): countries, area codes and cities.
 */
package com.hd.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * countries/region: regions with their countries (RegionBean: countries[] of {z_name, code}, code
 * being the phone area code without "+"). countries/getCity: countries with their cities
 * (CountryAreaBean: citys[] of {id, city_name}). A small real table.
 */
final class RegionApi {

    /** {region, {country, English name, area code, cities...}...} */
    private static final String[][][] TABLE = {
            {{"亚洲"},
                    {"中国", "China", "86", "北京", "上海", "广州", "深圳", "成都", "杭州", "武汉", "西安"},
                    {"中国香港", "Hong Kong", "852", "香港"},
                    {"中国澳门", "Macao", "853", "澳门"},
                    {"中国台湾", "Taiwan", "886", "台北", "高雄", "台中"},
                    {"日本", "Japan", "81", "东京", "大阪", "京都", "名古屋"},
                    {"韩国", "South Korea", "82", "首尔", "釜山", "仁川"},
                    {"新加坡", "Singapore", "65", "新加坡"},
                    {"马来西亚", "Malaysia", "60", "吉隆坡", "槟城", "新山"},
                    {"泰国", "Thailand", "66", "曼谷", "清迈", "普吉"},
                    {"越南", "Vietnam", "84", "河内", "胡志明市"},
                    {"菲律宾", "Philippines", "63", "马尼拉", "宿务"},
                    {"印度尼西亚", "Indonesia", "62", "雅加达", "泗水"},
                    {"印度", "India", "91", "新德里", "孟买", "班加罗尔"},
                    {"阿联酋", "United Arab Emirates", "971", "迪拜", "阿布扎比"}},
            {{"欧洲"},
                    {"英国", "United Kingdom", "44", "伦敦", "曼彻斯特", "爱丁堡"},
                    {"法国", "France", "33", "巴黎", "里昂", "马赛"},
                    {"德国", "Germany", "49", "柏林", "慕尼黑", "法兰克福", "汉堡"},
                    {"意大利", "Italy", "39", "罗马", "米兰", "威尼斯"},
                    {"西班牙", "Spain", "34", "马德里", "巴塞罗那"},
                    {"荷兰", "Netherlands", "31", "阿姆斯特丹", "鹿特丹"},
                    {"俄罗斯", "Russia", "7", "莫斯科", "圣彼得堡"}},
            {{"北美洲"},
                    {"美国", "United States", "1", "纽约", "洛杉矶", "旧金山", "芝加哥", "西雅图", "波士顿"},
                    {"加拿大", "Canada", "1", "多伦多", "温哥华", "蒙特利尔"},
                    {"墨西哥", "Mexico", "52", "墨西哥城"}},
            {{"大洋洲"},
                    {"澳大利亚", "Australia", "61", "悉尼", "墨尔本", "布里斯班", "珀斯"},
                    {"新西兰", "New Zealand", "64", "奥克兰", "惠灵顿"}},
            {{"南美洲"},
                    {"巴西", "Brazil", "55", "圣保罗", "里约热内卢"},
                    {"阿根廷", "Argentina", "54", "布宜诺斯艾利斯"}},
            {{"非洲"},
                    {"南非", "South Africa", "27", "约翰内斯堡", "开普敦"},
                    {"埃及", "Egypt", "20", "开罗"}},
    };

    private RegionApi() {
    }

    static void install(Router r) {
        r.get("countries/region", req -> Reply.ok(regions(), "获取成功"));
        r.get("countries/getCity", req -> Reply.ok(countriesWithCities(), "获取成功"));
    }

    static JsonArray regions() {
        JsonArray list = new JsonArray();
        int countryId = 0;
        for (int r = 0; r < TABLE.length; r++) {
            JsonObject region = new JsonObject();
            region.addProperty("id", r + 1);
            region.addProperty("name", TABLE[r][0][0]);
            JsonArray countries = new JsonArray();
            for (int c = 1; c < TABLE[r].length; c++) {
                countries.add(country(++countryId, TABLE[r][c]));
            }
            region.add("countries", countries);
            list.add(region);
        }
        return list;
    }

    static JsonArray countriesWithCities() {
        JsonArray list = new JsonArray();
        int countryId = 0;
        for (String[][] region : TABLE) {
            for (int c = 1; c < region.length; c++) {
                String[] row = region[c];
                JsonObject country = country(++countryId, row);
                JsonArray cities = new JsonArray();
                for (int i = 3; i < row.length; i++) {
                    JsonObject city = new JsonObject();
                    city.addProperty("id", String.valueOf(countryId * 100 + (i - 2)));
                    city.addProperty("city_name", row[i]);
                    cities.add(city);
                }
                country.add("citys", cities);
                list.add(country);
            }
        }
        return list;
    }

    private static JsonObject country(int id, String[] row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("z_name", row[0]);
        o.addProperty("e_name", row[1]);
        o.addProperty("code", row[2]);
        return o;
    }
}
