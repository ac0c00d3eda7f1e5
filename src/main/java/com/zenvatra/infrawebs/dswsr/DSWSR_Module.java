package com.zenvatra.infrawebs.dswsr;

import com.atos.integrationframework.esb.adapter.ESBAdapter;
import com.atos.integrationframework.exception.IFException;
import com.zenvatra.dswsr.DSWSRComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.infrawebs.integrationframework.connector.INFRAWEBSIFConnector;
import org.omwg.logicalexpression.LogicalExpression;
import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;
import org.wsmo.common.exception.InvalidModelException;
import org.wsmo.common.exception.SynchronisationException;
import org.wsmo.factory.Factory;
import org.wsmo.factory.LogicalExpressionFactory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.mediator.Mediator;
import org.wsmo.service.Goal;
import org.wsmo.service.WebService;
import org.wsmo.wsml.Parser;
import org.wsmo.wsml.ParserException;
import org.wsmo.wsml.Serializer;

/**
 * The DSWSR Module integrates the DSWSR component into
 * the overall INFRAWEBs Semantic SOA. There are two
 * integration groups of functionalities:
 * - Integration with the EPS Manager of INFRAWEBs project
 * - Integration with the ESB for all message flow
 */
public class DSWSR_Module implements IDSWSRMessageService, IDSWSRManagerService {

	/**
	 * Shared by every instance in the JVM: activate() on any instance replaces the component that
	 * all instances delegate to.
	 */
	private static DSWSRComponent dswsr;
	private static String workDir;

	/**
	 * Non-null once a constructor has loaded it; later constructors skip the whole setup block.
	 */
	public static Properties config = null;

	// InfraWebs specific members
	protected INFRAWEBSIFConnector ifconnector = null;


	/** Factory for WSMO API base element creation */
	private static WsmoFactory wsmoFactory;
	/** Factory for WSMO Logical Expressions creation */
	private static LogicalExpressionFactory leFactory;
	/** WSMO API serializer */
	private static Serializer wsmoSer;
	/** WSMO API Parser */
	private static Parser wsmoParser;

	/**
	 * Constructor - reads config files and sets up the ESB reference
	 */
	public DSWSR_Module() {

		// Setup runs once per class loading. Later instances reuse the static factories, parser,
		// serializer and working directory.
		if (config == null) {
				// read DSWSR.properties from classpath
				InputStream pis = DSWSR_Module.class
						.getResourceAsStream("/DSWSR.properties");
				
				if(pis == null){
					System.out.println("config file not found");
				}
			// Assigned only once loaded, so a failed load is retried by the next constructor.
			Properties props = new Properties();
			try {

				props.load(pis);
				pis.close();
				config = props;

				/**
				 * All paths are either absolute or
				 * relative to this "Working Dir"
				 */
				workDir = config.getProperty("DSWSR.rootDir");

				System.out.println("Working dir: " + workDir);

				// Paths are joined with '/' onto DSWSR.rootDir. If a key is absent, getProperty
				// returns null and the path contains the literal text "null".
				String ifconnectorConfigFileName = workDir + '/'
						+ config.getProperty("DSWSR.connector.config");

				/*
				 * Location of Mule configuration file (XML), which configuers
				 * the Mule Confgiruation, namly the IF ESB Adapter
				 */
				String muleEsbConfigFileName = workDir + '/'
						+ config.getProperty("DSWSR.mule.config");

				/*
				 * Read configuration for the INFRAWEBSIFConnector and start the
				 * Mule ESB
				 */
				try {
					// ExecutionMode.BOTH is handed to the ESB adapter. An IFException here is only
					// printed, and construction continues with getInstance().
					INFRAWEBSIFConnector.setup(ifconnectorConfigFileName,
							muleEsbConfigFileName, ESBAdapter.ExecutionMode.BOTH);
				} catch (IFException ife) {
					ife.printStackTrace();
				}

				// get the INFRAWEBS IF Connector
				ifconnector = INFRAWEBSIFConnector
						.getInstance();

				// initializes a HashMap for creating instaces
				HashMap params = new HashMap();
				/*
				 * Note: One can use the getDefaultFactory() for initialization
				 * or by using only one implementation- like WSMO4J in our
				 * example.
				 */
				wsmoFactory = Factory.createWsmoFactory(null);
				leFactory = Factory.createLogicalExpressionFactory(null);
				/*
				 * Creates the necessary parser and serialisation/validation
				 * instances
				 */
				try {

					// parser and serialisation
					params = new HashMap();
					// Each parser/serializer gets a fresh map, so one provider entry cannot leak
					// into the other's parameters.
					params.put("provider",
							"org.deri.wsmo4j.io.serializer.wsml.SerializerImpl");
					// Serializer and parser are built on the same wsmoFactory as the IRIs created
					// in this class.
					params.put("wsmo_factory", wsmoFactory);
					wsmoSer = Factory.createSerializer(params);

					params = new HashMap();
					params.put("provider",
							"org.deri.wsmo4j.io.parser.wsml.ParserImpl");
					params.put("wsmo_factory", wsmoFactory);
					wsmoParser = Factory.createParser(params);

				} catch (RuntimeException ex) {
					// Unlike IOException, this escapes the constructor, so a missing parser or
					// serializer implementation makes construction fail.
					throw new RuntimeException(
							"Choreography implementation could not be found!", ex);
				}

			} catch (IOException ioe) {
				ioe.printStackTrace();
			}

		}

	}
	
	//------------------ Begin framework specific methods ------------------
	
	/**
	 * Shuts down the component
	 */
	public boolean shutdown() {
		// Requires a prior activate(); otherwise dswsr is null. The reference is cleared only when
		// the component reports a successful shutdown.
		boolean successful = dswsr.shutdown();
		if(successful){
			dswsr = null;
		}
		return successful;
	}

	/**
	 * Activates the component - creates the DSWSR component for the working dir
	 */
	public boolean activate() {
		// Each call builds a new component for workDir and shuts the previous one down.
		if(dswsr != null){
			dswsr.shutdown();
		}
		dswsr = new DSWSRComponent(workDir);
		return true;
	}

	/**
	 * Deactivates the component - no functionality is actually needed at this point
	 */
	public boolean deactivate() {
		return true;
	}
	
	/**
	 * Pauses the component - waits until resume() is called
	 */
	public boolean pause(){
		try{
			synchronized(dswsr){
				dswsr.wait();
			}
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Resumsthe component if it has been paused
	 */
	public boolean resume(){
		synchronized(dswsr){
			dswsr.notify();
		}
		return true;
	}
	
	/**
	 * Returns the component status
	 */
	public int getStatus(){
		return 0;
	}

	//------------------ End framework specific methods ------------------
	
	//------------------ Begin framework independent Method Block (WSMO based) ------------------
	
	/**
	 * Adds goal to repository.
	 * 
	 * @param sGoal
	 * @throws SynchronisationException
	 */
	public void addGoal(String sGoal) throws SynchronisationException {

		// Any failure is printed, then thrown to the caller as a SynchronisationException. This
		// covers a parse error, a document whose first entity is not a Goal (ClassCastException)
		// and a repository error. The same holds for the other add/save methods.
		System.out.println("***Adding goal");
		Goal goal = null;
		try {
			// Only the first entity of the WSML document is used; any further entities in the text
			// are ignored.
			goal = (Goal) _parseEntity(sGoal);
			System.out.println(sGoal);
			dswsr.addGoal(goal);
		} catch (Exception ex) {
			System.out.println("***Exception while parsing input goal");
			ex.printStackTrace();
			System.out.println("***Unable to add specified goal to the Repository");
			throw new SynchronisationException("Unable to add specified goal to the Repository", ex);
		}

	}

	/**
	 * Adds mediator to repository.
	 * 
	 * @param sMediator
	 * @throws SynchronisationException
	 */
	public void addMediator(String sMediator) throws SynchronisationException {

		System.out.println("***Adding mediator");
		Mediator medi = null;
		try {
			// Same rules as addGoal: first entity only, and any exception is logged, then rethrown.
			medi = (Mediator) _parseEntity(sMediator);
			System.out.println(sMediator);
			dswsr.addMediator(medi);
		} catch (Exception ex) {
			System.out.println("***Exception while parsing input mediator");
			ex.printStackTrace();
			System.out.println("***Unable to add specified mediator to the Repository");
			throw new SynchronisationException("Unable to add specified mediator to the Repository", ex);
		}

	}

	/**
	 * Adds ontology to repository.
	 * 
	 * @param sOnto
	 * @throws SynchronisationException
	 */
	public void addOntology(String sOnto) throws SynchronisationException {

		System.out.println("***Adding ontology");
		Ontology onto = null;
		try {
			onto = (Ontology) _parseEntity(sOnto);
			System.out.println(sOnto);
			dswsr.addOntology(onto);
		} catch (Exception ex) {
			System.out.println("***Exception while parsing input ontology");
			ex.printStackTrace();
			System.out.println("***Unable to add specified ontology to the Repository");
			throw new SynchronisationException("Unable to add specified ontology to the Repository", ex);
		}

	}

	/**
	 * Adds web service to repository.
	 * 
	 * @param sWS
	 * @throws SynchronisationException
	 */
	public void addWebService(String sWS) throws SynchronisationException {

		System.out.println("***Adding Web service");
		WebService ws = null;
		try {
			ws = (WebService) _parseEntity(sWS);
			System.out.println(sWS);
			dswsr.addWebService(ws);
		} catch (Exception ex) {
			System.out.println("***Exception while parsing input Web service");
			ex.printStackTrace();
			System.out.println("***Unable to add specified Web service to the Repository");
			throw new SynchronisationException("Unable to add specified Web service to the Repository", ex);
		}

	}

	/**
	 * Deletes specified goal from repository.
	 * 
	 * @param sID
	 */
	public void deleteGoal(String sID) throws SynchronisationException {

		System.out.println("***Deleting Goal: " + sID);
		// No validation here: the string is passed to createIRI as is, and any exception from it
		// or from the repository propagates to the caller.
		IRI goalID = wsmoFactory.createIRI(sID);
		dswsr.deleteGoal(goalID);

	}

	/**
	 * Deletes specified mediator from repository.
	 * 
	 * @param sID
	 */
	public void deleteMediator(String sID) throws SynchronisationException {

		System.out.println("***Deleting Mediator: " + sID);
		IRI medID = wsmoFactory.createIRI(sID);
		dswsr.deleteMediator(medID);

	}

	/**
	 * Deletes specified ontology from repository.
	 * 
	 * @param sID
	 */
	public void deleteOntology(String sID) throws SynchronisationException {

		System.out.println("***Deleting Ontology: " + sID);
		IRI ontoID = wsmoFactory.createIRI(sID);
		dswsr.deleteOntology(ontoID);

	}

	/**
	 * Deletes specified webservice from repository.
	 * 
	 * @param sID
	 */
	public void deleteWebService(String sID) throws SynchronisationException {

		System.out.println("***Deleting WebService: " + sID);
		IRI wsID = wsmoFactory.createIRI(sID);
		dswsr.deleteWebService(wsID);

	}

	/**
	 * Retrieves specified goal from repository.
	 * 
	 * @param id
	 */
	public String getGoal(String id) throws SynchronisationException {

		System.out.println("***Retrieving Goal: " + id);
		String goalString = null;
		IRI goalID = wsmoFactory.createIRI(id);
		Goal goal = dswsr.getGoal(goalID);
		// A missing goal is reported as an empty string, never null. Callers test isEmpty() to
		// detect absence.
		if (goal == null) {
			return new String();
		} else {
			goalString = _serializeEntity(goal);
		}
		System.out.println("***GOAL:" + goalString);
		return goalString;

	}

	/**
	 * Retrieves specified mediator from repository.
	 * 
	 * @param id
	 */
	public String getMediator(String id) throws SynchronisationException {

		System.out.println("***Retrieving Mediator: " + id);
		String medString = null;
		IRI medID = wsmoFactory.createIRI(id);
		Mediator mediator = dswsr.getMediator(medID);
		// Absent mediator yields an empty string, matching getGoal.
		if (mediator == null) {
			return new String();
		} else {
			medString = _serializeEntity(mediator);
		}
		System.out.println("***MEDIATOR:" + medString);
		return medString;

	}

	/**
	 * Retrieves specified ontology from repository.
	 * 
	 * @param id
	 */
	public String getOntology(String id) throws SynchronisationException {

		System.out.println("***Retrieving Ontology: " + id);
		String ontoString = null;
		IRI ontID = wsmoFactory.createIRI(id);
		Ontology ontology = dswsr.getOntology(ontID);
		// Absent ontology yields an empty string, matching getGoal.
		if (ontology == null) {
			return new String();
		} else {
			ontoString = _serializeEntity(ontology);
		}
		System.out.println("***Ontology:" + ontoString);
		return ontoString;

	}

	/**
	 * Retrieves specified web service from repository.
	 * 
	 * @param id
	 */
	public String getWebService(String id) throws SynchronisationException {

		System.out.println("***Retrieving WebService: " + id);
		String wsString = null;
		IRI wsID = wsmoFactory.createIRI(id);
		WebService ws = dswsr.getWebService(wsID);
		// Absent web service yields an empty string, matching getGoal.
		if (ws == null) {
			return new String();
		} else {
			wsString = _serializeEntity(ws);
		}
		System.out.println("***Web Service:" + wsString);
		return wsString;

	}

	/**
	 * Retrieves IRIs of all goals held by repository.
	 * 
	 * @return String[]
	 */
	public String[] listGoals() throws SynchronisationException {

		Vector vGoals = new Vector();
		System.out.println("***Retrieving all goals from the ORDI Repository");
		// Entries are converted with toString(); an empty repository list gives a zero-length
		// array.
		List goalList = dswsr.listGoals();
		ListIterator goalLI = goalList.listIterator();
		while (goalLI.hasNext()) {
			// Each element's toString() becomes one array entry.
			vGoals.addElement(goalLI.next().toString());
		}

		System.out.println("***Number of retrieved goals:" + vGoals.size());
		return (String[]) vGoals.toArray(new String[0]);

	}

	/**
	 * Retrieves IRIs of all mediators held by repository.
	 * 
	 * @return String[]
	 */
	public String[] listMediators() throws SynchronisationException {

		Vector vMediators = new Vector();
		System.out.println("***Retrieving all mediators from the ORDI Repository");
		List medList = dswsr.listMediators();
		ListIterator medLI = medList.listIterator();
		while (medLI.hasNext()) {
			vMediators.addElement(medLI.next().toString());
		}

		System.out.println("***Number of retrieved mediators:" + vMediators.size());
		return (String[]) vMediators.toArray(new String[0]);

	}

	/**
	 * Retrieves IRIs of all ontologies held by repository.
	 * 
	 * @return String[]
	 */
	public String[] listOntologies() throws SynchronisationException {

		Vector vOntologies = new Vector();
		System.out.println("***Retrieving all ontologies from the ORDI Repository");
		List ontoList = dswsr.listOntologies();
		ListIterator ontoLI = ontoList.listIterator();
		while (ontoLI.hasNext()) {
			vOntologies.addElement(ontoLI.next().toString());
		}

		System.out.println("***Number of retrieved ontologies:" + vOntologies.size());
		return (String[]) vOntologies.toArray(new String[0]);

	}

	/**
	 * Retrieves IRIs of all webservices held by repository.
	 * 
	 * @return String[]
	 */
	public String[] listWebServices() throws SynchronisationException {

		Vector vWSs = new Vector();
		System.out.println("***Retrieving all Web services from the ORDI Repository");
		List wsList = dswsr.listWebServices();
		ListIterator wsLI = wsList.listIterator();
		while (wsLI.hasNext()) {
			vWSs.addElement(wsLI.next().toString());
		}

		System.out.println("***Number of retrieved webservices:" + vWSs.size());
		return (String[]) vWSs.toArray(new String[0]);

	}

	/**
	 * Saves given goal to the repository, overwriting any would-be other goal with the same IRI.
	 * 
	 * @param sGoal
	 * @throws SynchronisationException
	 */
	public void saveGoal(String sGoal) throws SynchronisationException {

		// The whole input document is printed before parsing, so large entities produce large log
		// output.
		System.out.println("***Trying to save goal: " + sGoal);
		Goal goal = null;
		try {
			goal = (Goal) _parseEntity(sGoal);
			// Failures are printed and thrown exactly as in addGoal.
			dswsr.saveGoal(goal);
		} catch (Exception ex) {
			System.out.println("***Exception while parsing input goal");
			ex.printStackTrace();
			System.out.println("***Unable to save specified goal in the Repository");
			throw new SynchronisationException("Unable to save specified goal in the Repository", ex);
		}

	}

	/**
	 * Saves given mediator to the repository, overwriting any would-be other mediator with the same IRI.
	 * 
	 * @param sMedi
	 * @throws SynchronisationException
	 */
	public void saveMediator(String sMedi) throws SynchronisationException {

		System.out.println("***Trying to save mediator: " + sMedi);
		Mediator medi = null;
		try {
			medi = (Mediator) _parseEntity(sMedi);
			dswsr.saveMediator(medi);
		} catch (Exception ex) {
			System.out.println("***Exception while parsing input mediator");
			ex.printStackTrace();
			System.out.println("***Unable to save specified mediator in the Repository");
			throw new SynchronisationException("Unable to save specified mediator in the Repository", ex);
		}

	}

	/**
	 * Saves given ontology to the repository, overwriting any would-be other ontology with the same IRI.
	 * 
	 * @param sOnto
	 * @throws SynchronisationException
	 */
	public void saveOntology(String sOnto) throws SynchronisationException {

		System.out.println("***Trying to save ontology: " + sOnto);
		Ontology onto = null;
		try {
			onto = (Ontology) _parseEntity(sOnto);
			dswsr.saveOntology(onto);
		} catch (Exception ex) {
			System.out.println("***Exception while parsing input ontology");
			ex.printStackTrace();
			System.out.println("***Unable to save specified ontology in the Repository");
			throw new SynchronisationException("Unable to save specified ontology in the Repository", ex);
		}

	}

	/**
	 * Saves given web service to the repository, overwriting any would-be other web service with the same IRI.
	 * 
	 * @param sWS
	 * @throws SynchronisationException
	 */
	public void saveWebService(String sWS) throws SynchronisationException {

		System.out.println("***Trying to save Web service: " + sWS);
		WebService ws = null;
		try {
			ws = (WebService) _parseEntity(sWS);
			dswsr.saveWebService(ws);
		} catch (Exception ex) {
			System.out.println("***Exception while parsing input Web service");
			ex.printStackTrace();
			System.out.println("***Unable to save specified Web service in the Repository");
			throw new SynchronisationException("Unable to save specified Web service in the Repository", ex);
		}
	
	}
	// -------------- End Method Block -------------------------
	
	//----------------- Begin NFP Method Block ---------------------------
	 /**
	  * Retrieves the logical expressions describing the Non-functional properties of the specified WSMO entity 
	  * @param iri of the entity for which leis demanded
	  * @return Set set with LogicalExpressions
	  */
	public Set getNFP(String iri){
		IRI entityID = wsmoFactory.createIRI(iri);
		// The set comes straight from the component; this method neither copies nor converts it.
		return dswsr.getNFP(entityID);		
	}
	
	/**
	 * Replaces any existing logical expression for the specified WSMO entity
	 * with the provided one. Currently does nothing.
	 * @param wsml String with syntactically well formed wsml expression describing the logical expression(s).
	 */
	public void replaceNFP(String wsml){
		
	}
	
	//----------------- End NFP Method Block -----------------------------
	
	//----------------- Begin G Model Method Block ---------------------------
	/**
	 * Returns the content of the G Model file for the given entity and logical expression
	 * @param sIRI the id of the entity that is maintained in repository
	 * @param sLE the logical expression that is maintained in repository
	 * @return the file content as byte array, or null on error
	 */
	public byte[] getGModel(String sIRI, String sLE) {
		// Stays null if anything fails: IRI or expression creation, lookup, or reading the file.
		byte[] byteArray = null;
		try{
			IRI entityID = wsmoFactory.createIRI(sIRI);
			LogicalExpression le = leFactory.createLogicalExpression(sLE);
			File gmFile = dswsr.getGModel(entityID, le);
			FileInputStream fis = new FileInputStream(gmFile);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int fisByte;
			// Reads one byte at a time until read() returns -1 at end of file.
			while((fisByte = fis.read()) != -1){
				baos.write(fisByte);
			}
			fis.close();
			baos.close();
			// Taken after both streams are closed; closing a ByteArrayOutputStream does not
			// discard its contents.
			byteArray = baos.toByteArray();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return byteArray;
	}

	/**
	 * Stores in the dswsr repository the zip file byte array, that is associated with the entity specified through its id.
	 * In DSWSR repository, the zip file is hold in a separate entity called G Model, related with the given entity 
	 * (the hosting entity of GModel) through a logical expression
	 * @param sIRI String that identifies the hosting entity
	 * @param sLE String with the logical expression which associates the G Model with the hosting entity
	 * @param graphicalFile The byte array of the graphical file (zip file) that is going to be registered
	 */
	public boolean storeGModel(String sIRI, String sLE, byte[] graphicalFile) {
		// Returns false both when the component refuses the store and when building the IRI or
		// expression throws.
		try{
			IRI entityID = wsmoFactory.createIRI(sIRI);
			LogicalExpression le = leFactory.createLogicalExpression(sLE);
			return dswsr.storeGModel(entityID, le, graphicalFile);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Removes the graphical model(serialised model) of the WSMO entity
	 * @param sIRI IRI of the wsmo entity
	 * @param sLE logical expression describing the graphical model of the WSMO entity
	 */
	public boolean removeGModel(String sIRI, String sLE) {
		// Returns false both when the component reports failure and when building the IRI or
		// expression throws.
		try{
			IRI entityID = wsmoFactory.createIRI(sIRI);
			LogicalExpression le = leFactory.createLogicalExpression(sLE);
			return dswsr.removeGModel(entityID, le);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Lists the LE ids for a given WSMO entity
	 * @param sIRI IRI of the WSMO entity
	 * @return String[] String array with all logical expression id's for a given entities
	 */
	public String[] listLEForEntity(String sIRI) {
		Vector<String> vLE = new Vector<String>();
		String[] leArray = null;
		IRI entityID = wsmoFactory.createIRI(sIRI);
		Set leSet = dswsr.listLEForEntity(entityID);
		// An empty set gives a zero-length array, never null.
		if(leSet.isEmpty()){
			leArray = new String[0];
		}else{
			Iterator setIter = leSet.iterator();
			while(setIter.hasNext()){
				// Each logical expression is listed by its toString() form.
				vLE.add(setIter.next().toString());
			}
			leArray = vLE.toArray(new String[0]);
		}
		return leArray;
	}
	//-------------- End G Model Method Block ----------------------------------	
	//-------------- dWSR Method Block -----------------------------------------
	
	/**
	 * Creates the advertisement of the given Web Service and returns it serialized. 
	 * 
	 * @param wsIRI the IRI of the WS for which advertisement is asked
	 * @return the serialized advertisement, or an empty string if none was created
	 */
	public String createAdvertisement(String wsIRI){
		IRI advWS = wsmoFactory.createIRI(wsIRI);
		Ontology adv = dswsr.createAdvertisement(advWS);
		String advString = null;
		// No advertisement created yields an empty string, matching the get methods.
		if(adv == null){
			return new String();
		}else{
			advString = _serializeEntity(adv);
		}
		System.out.println("***Advertisement:" + advString);
		return advString;
	}

	
	/**
	 * Publishes the given advertisement.  
	 * 			
	 * @param adv A string holding the WSMO ontology describing the advertisement
	 */
	public void publish(String adv){
		try{
			// Only the first entity of the text is used. It must be an Ontology; otherwise the
			// ClassCastException is caught, logged and thrown like a parse error.
			Ontology advOnto = (Ontology) _parseEntity(adv);
			dswsr.publish(advOnto);
		}catch(Exception ex){
			ex.printStackTrace();
			// The whole advertisement text is included in the log line.
			System.out.println("Advertisement " + adv + " not published, due to exception when parsed!");
			throw new SynchronisationException("Advertisement not published", ex);
		}
	}
	
	/**
	 * Deletes the advertisement
	 * 
	 * @param advIRI IRI identifying the advertisement
	 */
	public void deleteAdvertisement(String advIRI){
		IRI advID = wsmoFactory.createIRI(advIRI);
		dswsr.deleteAdvertisement(advID);
	}
		
	/**
	 * Retrieves a certain ontology describing advertisement 
	 * @param advIRI IRI of the advertisement
	 * @return String the serialized ontology describing the advertisement, or an empty string if none is held
	 */
	public String getAdvertisement(String advIRI){
		IRI advID = wsmoFactory.createIRI(advIRI);
		Ontology adv = dswsr.getAdvertisement(advID);
		// An advertisement not held yields an empty string, matching the get methods.
		if(adv == null){
			return new String();
		}
		return _serializeEntity(adv);
	}
	
	/**
	 * Submits a subscription
	 * 
	 * @param subscr the subscription string
	 * @return the key identifying the subscription
	 */
	public String subscribe(String subscr){
		// The returned key is whatever the component issues; pass it unchanged to unsubscribe.
		return dswsr.subscribe(subscr);
	}
	
	/**
	 * Removes a subscription.
	 * 
	 * @param key the subscription key
	 */
	public void unsubscribe(String key){
		dswsr.unsubscribe(key);
	}
	
	/**
	 * Notifies subscribers about a new advertisement.  
	 * 
	 * @param sAdvIRI the IRI of advertisement
	 * @param sDescrIRI the IRI of the description
	 */
	public void notify(String sAdvIRI, String sDescrIRI){
		IRI advIRI = wsmoFactory.createIRI(sAdvIRI);
		IRI descrIRI = wsmoFactory.createIRI(sDescrIRI);		
		// Both IRIs are built before the call, so a bad first argument fails before the second is
		// processed.
		dswsr.notify(advIRI, descrIRI);
	}
	
	//-------------- End dWSR Method Block -------------------------------------
	
	//------------------ Begin private auxiliary methods ----------------------
	/**
	 * Serializes the given WSMO entity to its text representation.
	 * @param entity entity to be serialized
	 * @return textual representation of the entity
	 */
	private String _serializeEntity(TopEntity entity){
		StringBuffer entityBuff = new StringBuffer();
		// The serializer takes an array; a single entity is wrapped so the output holds exactly
		// that one entity.
		wsmoSer.serialize(new TopEntity[] { entity }, entityBuff);
		return entityBuff.toString();
	}
	
	/**
	 * Parses a WSMO entity from its string representation 
	 * @param entity string of WSMO entity
	 * @throws ParserException, InvalidModelException while parsing
	 * @return the first parsed WSMO entity
	 */
	private TopEntity _parseEntity(String entity) throws ParserException, InvalidModelException{
		TopEntity[] parseRes = wsmoParser.parse(new StringBuffer(entity));
		// Returns the first parsed entity only. Input that parses to no entities raises
		// ArrayIndexOutOfBoundsException, which the public callers catch as a general Exception.
		return parseRes[0];
	}
	
	//----------------- End private auxiliary methods ------------------------
	
   /**
    * Main method only for testing purposes!
    * @param args
    */
   public static void main(String[] args) {
		
       // Test driver. activate() must follow construction before any repository call, because the
       // constructor does not create the component.
       DSWSR_Module dswsrModule = new DSWSR_Module();

       dswsrModule.activate();

       String[] serviceIds = dswsrModule.listWebServices();
       
       for(int i = 0; i<serviceIds.length; i++){
    	   System.out.println("Service ID: "+ serviceIds[i]);
       }
       
       String sID  = "http://www.infrawebs.org/ontologies/egovernment/taxOffice"; 
		String oID  = "http://www.infrawebs-eu.org/sfs/ontologies/booking";
		String wsID = "http://www.infrawebs-eu.org/sfs/webservices/EuroCARWS";
	
		 
       String o = dswsrModule.getOntology(oID);
       
       System.out.println("Ontology : "+ o);
       
       String s = dswsrModule.getWebService(wsID);
       
       System.out.println("WebService : "+s);
       
       //wait here
		try{
			System.out.println("Press x to exit!");
			int i = System.in.read();
			
			// Only the single character 'x' triggers shutdown and exit. Any other first byte ends
			// main without shutting the component down.
			if(i=='x'){
			dswsrModule.shutdown();
			System.exit(0);
		}
			
		}catch(Exception ioEx){
			ioEx.printStackTrace();
		} 
   }

}
