/*
 * Collects the backend endpoint URLs as string constants. Almost every entry is built by appending
 * a service path to HOST, so editing HOST moves them all together. USER_QA_AGREEMENT is the
 * exception: it is a separate literal on another port and does not follow HOST. QQTYPE, WECHATTYPE
 * and UPTYPE are short bare values rather than URLs. All values are constant expressions, so the
 * language inlines them into the code that reads them, and that code must be rebuilt when a value
 * here changes.
 */
package com.lorrerex.gq.baselibrary.http.basebean;

/**
 * Interface fields are implicitly public, static and final, so callers read them as
 * HttpConstant.NAME or by implementing the interface.
 */
public interface HttpConstant {
    //公共
    String HOST = "http://203.0.113.10:8088/ih";                    //公共域名



    //公共
    String SEARCH_WORKD_STATUS      = HOST + "/appEquipmentService/findWorkStatus";    //获取工作状态
    String SET_DEVICE_STOPWORK      = HOST + "/appEquipmentService/setDevStop";        //停止设备工作
    //用户
    String USER_QA_AGREEMENT        = "http://203.0.113.10:7788";                      //用户问答协议
    /**
     * The file name at the end is already percent-encoded. Encoding this URL again would turn each
     * % into %25 and change the requested path.
     */
    String USER_PRIVACY_AGREEMENT   = HOST + "/imageFileData/%E6%99%BA%E8%81%94%E4%B9%90%E5%AE%B6%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.htm";           //用户隐私协议
    String GET_PERSIONHOMEPAGE_COMMUTIT =HOST+"/appNewsFeedsService/findMyPage";           //获取用户主页发布的动态社区列表
    String GET_PERSONALHOME_USERINFO=HOST+"/appSysUserService/getHomepage";                //获取用户主页信息
    /**
     * The password, phone, profile, logout and profile-update paths all sit under appLoginService,
     * as do LOGIN and GET_RESGIEST below.
     */
    String MODIF_USERPWD = HOST+"/appLoginService/updatePassword";                         //修改用户密码
    String MODIF_USERPHONE = HOST+"/appLoginService/updatePhone";                          //修改用户手机
    String GET_USERINFO = HOST+"/appLoginService/myProfile";                               //获取用户信息
    String LOGOUT = HOST+"/appLoginService/logout";                                        //退出账号
    String MODIF_USERINFO = HOST+"/appLoginService/update";                                //修改用户资料
    /**
     * This is a bare value with no HOST prefix, unlike its neighbours. Nothing in this interface
     * ties it to a particular request field.
     */
    String QQTYPE="qqopenid";
    String WECHATTYPE="weixinopenid";
    String QUERY_BIND_OTHER_ACCOUNT = HOST + "/appLoginService/queryThirdOpenid";          //查询绑定三方登陆
    String BIND_OTHER_ACCOUNT = HOST + "/appLoginService/bindThirdOpenid";                 //绑定三方登陆
    String UNBIND_OTHER_ACCOUNT = HOST + "/appLoginService/unbindThirdOpenid";             //解绑定三方登陆
    String LOGIN = HOST + "/appLoginService/login";                                        //登陆
    String ADD_NEWDYNAMIC_SERVICE = HOST + "/appNewsFeedsService/add";                     //发布动态
    /**
     * One URL covers likes on devices, posts and comments, per its note. Which target is liked
     * cannot be chosen by changing this constant.
     */
    String CONTROL_GOODSSTATE = HOST + "/appPraiseService/add";                            //点赞设备，点赞动态，点赞评论
    /**
     * Follow and unfollow share this single URL, per its note.
     */
    String CONTROL_FOLLOW = HOST + "/appFansService/add";                                  //取消关注，关注

    String GET_RESGIEST = HOST + "/appLoginService/register";                              //获取注册
    String MODIF_DEFULT_DEVICE = HOST + "/appEquipmentService/updateMySetting";            //修改默认设备
    String MODIF_DEVICE_DETAIL = HOST + "/appEquipmentService/update";                     //修改设备详情
    String RESET_DEVICE=HOST+"/appEquipmentService/reSetEquipment";                        //恢复设备出厂设置
    /**
     * The weekly and monthly groups use parallel paths: a comparison with the previous period,
     * getSleepDataByDate for chart data and getByDate for the report itself. Only the monthly
     * group adds analysisSleepData.
     */
    String GET_WEEKREPORT_COMPAREDTO_LASTWEEK=HOST+"/appSleepWeeklyReportsService/comparedToLastWeek";//周报告--跟上一周比
    String GET_WEEKREPORT_SLEEP_CHARTDATA=HOST+"/appSleepWeeklyReportsService/getSleepDataByDate";    //周报告--睡眠图表数据集
    String GET_WEEKREPORT_SLEEPDATA=HOST+"/appSleepWeeklyReportsService/getByDate";                   //周报告--数据
    String GET_MONTHREPORT_COMPAREDTO_LASTMONTH=HOST+"/appSleepMonthlyReportsService/comparedToLastMonth";//月报告--跟上个月比
    String GET_MONTHREPORT_SLEEP_CHARTDATA=HOST+"/appSleepMonthlyReportsService/getSleepDataByDate";   //月报告--日统计数据
    String GET_MONTHREPORT_SLEEPDATA=HOST+"/appSleepMonthlyReportsService/getByDate";                  //月报告--月报告数据
    String GET_MONTHREPORT_SLEEP_ANALYSISDATA=HOST+"/appSleepMonthlyReportsService/analysisSleepData"; //月报告--分析建议数据

    /**
     * The daily group reuses getSleepDataByDate and getByDate, and replaces the period comparison
     * with getSleepStatusOfTime.
     */
    String GET_DAYREPORT_SLEEP_CHARTDATA=HOST+"/appSleepDailyReportsService/getSleepDataByDate";       //日报告--图标数据
    String GET_DAYREPORT_SLEEP_STATISCTIS=HOST+"/appSleepDailyReportsService/getSleepStatusOfTime";    //日报告--计数数据
    String GET_DAYREPORT_SLEEPDATA=HOST+"/appSleepDailyReportsService/getByDate";                      //日报告--数据信息

    String NOTIFY_DEVICE_UPLOAD_FILE=HOST+"/appEquipmentService/setReqOfUploadFile";   //通知设备上传健康数据

    //设备
    String GET_DEVICE_LIST=HOST+"/appEquipmentService/findAllPageByUserId";            //获取设备列表
    /**
     * Binding and unbinding (DELETE_DEVICE) go through appUserEquipmentBindService, while the
     * other device endpoints here use appEquipmentService.
     */
    String DEVICE_BIND=HOST+"/appUserEquipmentBindService/bind";                       //添加当前登录用户与设备的绑定关系
    String GET_DEVICE_LAST_VERSION=HOST+"/appEquipmentService/getLatestVersion";       //获取设备最新固件版本
    String DELETE_DEVICE=HOST+"/appUserEquipmentBindService/unBind";                   //取消用户与设备的绑定关系
    String GET_DEVICE_DEFULT_STATE=HOST+"/appEquipmentService/mySetting";              //查用户当前设备的默认设备设置
    /**
     * Per the notes, GET_DEVICE_NETWORK_TEST asks the device to run a delay test, and this
     * endpoint reads the latest delay data.
     */
    String GET_DEVICE_NETWORK_DELAY=HOST+"/appEquipmentService/getDelayTime";          //获取设备最新延时数据
    String GET_DEVICE_NETWORK_TEST=HOST+"/appEquipmentService/testDelayTime";          //通知设备测试网络延时
    String GET_DEVICE_DETAIL=HOST+"/appEquipmentService/findOne";                      //获取设备详情
    String GET_DEVICE_START_UPDATE=HOST+"/appEquipmentService/setUpdate";              //设备升级

    //设置
    String GET_RUN_MOD_TASK=HOST+"/appRunStopTaskService/findRunModeTask";              //获取任务运行的模式列表
    String GET_STOP_MOD_TASK=HOST+"/appRunStopTaskService/findStopModeTask";            //获取任务不运行的模式列表
    String GET_PRESET_MOD_LIST=HOST+"/appCustomModeService/findAllPagePreset";          //获取设备当前模式列表
    String GET_TASKCHOICE_MOD_LIST=HOST+"/appCustomModeService/findAllPageTask";        //获取任务选择的模式列表
    String GET_PRESET_MOD_LIST_SLEEP=HOST+"/appCustomModeService/findAllPageHelpSleep"; //获取模式列表助眠模式列表
    String ADD_MOD_TASK_ITEM=HOST+"/appRunStopTaskService/createTask";                  //增加模式任务
    String DELETE_MOD_TASK_ITEM=HOST+"/appRunStopTaskService/deleteTask";               //删除模式任务
    String ADD_COLLECT_MUSIC=HOST+"/appMusicCollectService/add";                        //添加音乐收藏
    String CANCLE_COLLECT_MUSIC=HOST+"/appMusicCollectService/delete";                  //取消音乐收藏
    String GET_MUSIC_MYCOLLECT=HOST+"/appMusicCollectService/findAllPage";              //获取用户音乐收藏
    String GET_MUSIC_CATEGORY_LIS=HOST+"/appMusicCategoryService/findAllPage";          //获取音乐分类目录列表
    String GET_MUSIC_BYCATID=HOST+"/appMusicService/getMusicByCategoryIdPage";          //根据分类ID获取音乐列表
    /**
     * Custom modes are created through appEquipmentService, but they are listed and deleted
     * through appCustomModeService (GET_CUSTOM_MOD_LIST, DELETE_CUSTOM_MOD_ITEM).
     */
    String CREAT_CUSTOM_MOD=HOST+"/appEquipmentService/createCustomMode";               //创建自定义模式
    String GET_MYCOLLECT_MODLIST=HOST+"/appCustomModeCollectService/getMyCollect";      //获取机型自定义模式收藏列表
    String GET_MYSHARE_MODLIST=HOST+"/appCustomModeCollectService/getMyShare";          //获取自定义模式分享列表
    /**
     * A single delete path removes either a collected or a shared custom-mode record, keyed by the
     * custom mode ID per its note.
     */
    String DELETE_MYCOLLECT_SHARE_MOD4ID=HOST+"/appCustomModeCollectService/delete";    //根据自定义模式ID删除其收藏或分享记录
    String CONTROL_ONCEMOD_BYID=HOST+"/appCustomModeCollectService/add";                //收藏自定义模式
    String GET_FANS_LIST=HOST+"/appFansService/getMyFans";                              //获取用户粉丝列表
    String GET_ATTENTION_LIST=HOST+"/appFansService/getMyAttention";                    //获取用户关注列表

    String GET_DEFULT_MASSAGE_LIST=HOST+"/appMassageModeV2Service/findAllPageDefault";  //获取默认按摩模式列表
    String GET_CUSTOM_MOD_LIST =HOST+"/appCustomModeService/findAllPageCustom";          //获取自定义模式列表
    String DELETE_CUSTOM_MOD_ITEM=HOST+"/appCustomModeService/delete";                   //删除自定义模式
    /**
     * SET_MUSIC_MOD and SET_MUSIC_MODE differ by one letter but point to different paths:
     * setRawMusicMode here and setMusicMode below. Picking the wrong one calls the other service
     * method.
     */
    String SET_MUSIC_MOD = HOST +"/appEquipmentService/setRawMusicMode";                 //原始数据设置音乐

    String SET_MUSIC_MODE=HOST+"/appEquipmentService/setMusicMode";                     //设置音乐模式
    /**
     * A mode can be set in two ways: run through appCustomModeService here, or by mode name
     * through appEquipmentService/setDevctlMode on the next line.
     */
    String SET_DEVICE_MODE=HOST+"/appCustomModeService/run";                            //设置设备模式
    String SET_DEVICE_MODE_BYNAME=HOST+"/appEquipmentService/setDevctlMode";            //模式名设置设备模式

    String GET_DEFULT_MUSIC_LIST=HOST+"/appMusicModeService/findAllPageDefault";         //获取默认音乐模式列表
    String GET_CUSTOM_MUSIC_LIST=HOST+"/appMusicModeService/findAllPageCustom";          //获取自定义音乐模式列表
    String DELETE_CUSTOM_MUSIC=HOST+"/appMusicModeService/delete";                       //删除自定义音乐模式
    String GET_DEFULT_MUSIC_INFO=HOST+"/appMusicService/findOne";                        //获取模式音乐详情

    String GET_CUSETOM_VIB_MODELIST=HOST+"/appVibModeService/findAllPageCustom";         //获取自定义震动列表
    String DELETE_VIB_MODE_SEVICE=HOST+"/appVibModeService/delete";                      //删除自定义震动
    String GET_DEFULT_VID_MODE_LIST=HOST+"/appVibModeService/findAllPageDefault";        //获取默认震动列表
    String SET_VIBMODE_OFF=HOST+"/appEquipmentService/setVibModeOff";                    //关闭震动模式
    /**
     * The ...Cmd getters for vibration, RGB and massage all use appParamToHexCmdService. The
     * matching set and off endpoints use appEquipmentService.
     */
    String GET_SHAKE_CMD=HOST+"/appParamToHexCmdService/getVibCmd";                      //手机震动设置Cmd
    String SET_VIBMODE=HOST+"/appEquipmentService/setVibMode";                           //设置震动模式
    String GET_CUSTOM_LEDRGB_LIST=HOST+"/appLedRgbModeService/findAllPageCustom";        //获取自定义RGB列表
    String GET_DEFULT_LEBRGB_LIST=HOST+"/appLedRgbModeService/findAllPageDefault";       //获取默认RGB列表
    String DELETE_LEDRGB_SUCTOMITEM=HOST+"/appLedRgbModeService/delete";                 //删除自定义RGB
    /**
     * The massage off and set paths (setMassageV2Off, setMassageV2) and the default massage list
     * (appMassageModeV2Service) all use the V2 variants.
     */
    String SET_STOP_MASSAGE_MODE=HOST+"/appEquipmentService/setMassageV2Off";             //关闭按摩模式
    String GETLED_RGB_CMD=HOST+"/appParamToHexCmdService/getLedRgbCmd";                   //获取RGB色彩Cmd
    String RESET_LEDMODE=HOST+"/appEquipmentService/setLedRgbModeOff";                    //关闭LED模式
    String SET_LEDMODE=HOST+"/appEquipmentService/setLedRgbMode";                         //设置LED模式
    String GET_MASSAGE_CMD=HOST+"/appParamToHexCmdService/getMassageCmd";                 //获取按摩设置Cmd
    String SET_MASSAGE_MODE=HOST+"/appEquipmentService/setMassageV2";                    //设置按摩模式

    //新闻
    String GET_HOME_COMMUNITY_ALL=HOST+"/appNewsFeedsService/findAllPage";                //获取所有动态社区列表
    /**
     * The community feeds are all paged queries on appNewsFeedsService: all posts, hottest,
     * followed, and by category.
     */
    String GET_HOME_COMMUNITY_HOT_ALL=HOST+"/appNewsFeedsService/findHottestPage";        //获取所有热门动态社区
    String GET_HOME_COMMUNITY_FOLLOW_ALL=HOST+"/appNewsFeedsService/findFollowPage";      //获取所有关注动态社区
    String GET_ALLCATEGORY_LIST=HOST+"/appNewsFeedsCategoryService/findAllPage";          //获取所有动态分类列表
    String GET_HOME_COMMUNIT_DYNAMIC_ALL=HOST+"/appNewsFeedsService/findByCategoryIdPage";//获取动态产目录下的动态社区列表

    //意见反馈
    String REQUEST_FEEDBACK=HOST+"/appFeedbackService/add";                              //提交意见反馈

    //文件上传
    String UPLOAD_FILE=HOST+"/fileUploadService/fileUpload";                              //文件上传
    /**
     * Single images go to imageUpload, while UPLOAD_FILE uses fileUpload on the same
     * fileUploadService.
     */
    String  UPLOAD_SINGER_IMG=HOST+"/fileUploadService/imageUpload";                      //单张图片上传


    /**
     * This debug control posts to setRawMassageMode, the massage counterpart of setRawMusicMode.
     */
    String DEBUG_CONTROL_MASSAGE_BAG = HOST + "/appEquipmentService/setRawMassageMode";  //Debug状态控制按摩块1


    /**
     * Like QQTYPE and WECHATTYPE, this is a bare value with no HOST prefix.
     */
    String UPTYPE="usernamepassword";
}
