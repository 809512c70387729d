/*
 * Wraps four shipping-index server calls made under the fixed name from getMenuName. Each method
 * forwards its parameters to callHttpCommandAutomatically in the order they are declared and casts
 * the reply to its return type. The calls narrow step by step: categories for a company; index
 * data for a company, category and index code; interval data that adds agent, year-month and a
 * date range; and a chart report that takes the same seven values plus legendValues.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.appClass.MOAMultipleCharts;
import com.zaldaza.template.developer.appClass.MOAShippingIndexCategory;
import com.zaldaza.template.developer.appClass.MOAShippingIndexData;

import java.sql.SQLException;
import java.util.List;

public class IndexInfoCommonCommand extends BaseHttpCommand {

    /**
     * 按公司获取航运指数的分类
     * @param companyName
     * @return
     * @throws SQLException
     */
    public List<MOAShippingIndexCategory> GetMOAShippingIndexCategoryByCompany( String companyName ) throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOAShippingIndexCategory>类型。
		List<MOAShippingIndexCategory> retValue = (List<MOAShippingIndexCategory>)this.callHttpCommandAutomatically(companyName);

        // The company name is the only argument. The reply is cast unchecked to a list of
        // categories.
        return retValue;
    }

    /**
     * 按公司和分类获取航运指数
     * @param companyName
     * @param categoryCode
     * @param indexCode
     * @return
     * @throws SQLException
     */
    public List<MOAShippingIndexData> GetMOAShippingIndexCategoryIndexByCompanyAndCatagory( String companyName,
						  String categoryCode,
						  String indexCode ) throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOAShippingIndexData>类型。
		List<MOAShippingIndexData> retValue = (List<MOAShippingIndexData>)this.callHttpCommandAutomatically(companyName,
				categoryCode,
				indexCode
		);

        // Sent as companyName, categoryCode, indexCode; the three are all Strings, so swapping two
        // of them still compiles.
        return retValue;
    }

    /**
     * 获取航运指数的区间数据
     * @param companyName
     * @param categoryCode
     * @param indexCode
     * @param shippingAgent
     * @param yearMonth
     * @param dateFrom
     * @param dateTo
     * @return
     * @throws SQLException
     */
    public List<CommonKeyValue> GetMOAShippingIndexIntervalData( String companyName,
						  String categoryCode,
						  String indexCode,
						  String shippingAgent,
						  String yearMonth,
						  Long dateFrom,
						  Long dateTo ) throws SQLException   {

        // 调用服务器端命令，返回数据为List<CommonKeyValue>类型。
		List<CommonKeyValue> retValue = (List<CommonKeyValue>)this.callHttpCommandAutomatically(companyName,
				categoryCode,
				indexCode,
				shippingAgent,
				yearMonth,
				dateFrom,
				dateTo
		);

        // The seven values are sent in declared order. dateFrom and dateTo are boxed Long, so null
        // compiles and is forwarded as it is.
        return retValue;
    }

    /**
     * 获取航运指数区间数据的图表
     * @param companyName
     * @param categoryCode
     * @param indexCode
     * @param shippingAgent
     * @param yearMonth
     * @param dateFrom
     * @param dateTo
     * @param legendValues
     * @return
     * @throws SQLException
     */
    public MOAMultipleCharts GetShippingIndexIntervalEChartsReport( String companyName,
						  String categoryCode,
						  String indexCode,
						  String shippingAgent,
						  String yearMonth,
						  Long dateFrom,
						  Long dateTo,
						  Object legendValues ) throws SQLException   {

        // 调用服务器端命令，返回数据为MOAMultipleCharts类型。
		MOAMultipleCharts retValue = (MOAMultipleCharts)this.callHttpCommandAutomatically(companyName,
				categoryCode,
				indexCode,
				shippingAgent,
				yearMonth,
				dateFrom,
				dateTo,
				legendValues
		);

        // Takes the same seven values in the same order as GetMOAShippingIndexIntervalData, with
        // legendValues, typed Object, added last.
        return retValue;
    }

    @Override
    public String getMenuName() {
		// This constant is returned by every call to getMenuName on this command.
		return "INDEX_INFO";
	}
}
